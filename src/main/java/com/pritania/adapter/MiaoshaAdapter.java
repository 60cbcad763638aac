package com.pritania.adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritania.model.bean.SnapUpDetailsBean;

import java.util.List;

/**
 * One flash-sale page per time slot.
 */
public class MiaoshaAdapter extends FragmentPagerAdapter {
    private final List<SnapUpDetailsBean.Goods> goods;

    public MiaoshaAdapter(FragmentManager manager, List<SnapUpDetailsBean.Goods> goods) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.goods = goods;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return GoodsFragment.newInstance(goods.get(position));
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    /** The goods of one time slot. */
    public static class GoodsFragment extends Fragment {
        static GoodsFragment newInstance(SnapUpDetailsBean.Goods goods) {
            GoodsFragment fragment = new GoodsFragment();
            Bundle args = new Bundle();
            args.putSerializable("goods", goods);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            SnapUpDetailsBean.Goods goods = (SnapUpDetailsBean.Goods) requireArguments().getSerializable("goods");
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(goods.getName() + "\n" + goods.getAmount() + "迷你点");
            return view;
        }
    }
}
