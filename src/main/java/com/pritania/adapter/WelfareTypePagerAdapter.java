/*
 * Pairs two lists by position: the fragment at index i is page i, and the type at index i gives
 * that page's tab title.
 */
package com.pritania.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritania.entity.Type;
import com.pritania.fragment.ProductFragment;

import java.util.List;

/**
 * One product list page per welfare category, titled by the category.
 */
public class WelfareTypePagerAdapter extends FragmentPagerAdapter {
    private final List<Type> types;
    private final List<ProductFragment> fragments;

    public WelfareTypePagerAdapter(FragmentManager manager, List<Type> types, List<ProductFragment> fragments) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.types = types;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so types must hold at least as many entries
        // for getPageTitle to find a title for every page.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getTitle();
    }
}
