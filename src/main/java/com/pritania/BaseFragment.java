/*
 * Base fragment lifecycle. onCreateView inflates the subclass layout without attaching it and
 * binds its views. onViewCreated then calls initLayout with the bound fields ready. onDestroyView
 * unbinds, so the fragment keeps no references to views that are gone. Subclasses supply getLayout
 * and initLayout.
 */
package com.pritania;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有Fragment的父类: shows getLayout(), binds its views, then runs initLayout().
 */
public abstract class BaseFragment extends Fragment {

    /** ButterKnife unbinder */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false, because the fragment manager attaches the returned view itself; attaching it here
        // as well would add it twice.
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding in onCreateView, so subclass code can use the bound views.
        initLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView does not unbind again, because a second unbind
            // throws.
            unbinder = null;
        }
    }

    /**
     * 不带参数的跳转
     * @param cls 要跳转的页面
     */
    protected void toLinkPageNormal(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /** 页面内容 */
    protected abstract int getLayout();

    /** 初始化页面内容 */
    protected abstract void initLayout();
}
