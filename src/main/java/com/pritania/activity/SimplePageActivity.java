package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * The plain page the app's smaller screens share: a toolbar with a back arrow and a title, a text,
 * a button, a list and an ad slot.
 */
public abstract class SimplePageActivity extends BaseActivity {
    protected Toolbar mToolbar;
    protected TextView mTvTitleName;
    protected TextView mTvContent;
    protected TextView mTvAction;
    protected RecyclerView mRvList;
    protected FrameLayout mFlAd;

    @Override
    protected int getLayout() {
        return R.layout.activity_simple_page;
    }

    @Override
    protected void initLayout() {
        mToolbar = findViewById(R.id.toolbar);
        mTvTitleName = findViewById(R.id.tv_title_name);
        mTvContent = findViewById(R.id.tv_content);
        mTvAction = findViewById(R.id.tv_action);
        mRvList = findViewById(R.id.rv_list);
        mFlAd = findViewById(R.id.fl_ad);
        mToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mToolbar.setNavigationOnClickListener(v -> finish());
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mTvAction.setVisibility(View.GONE);
        initPage();
    }

    protected void setPage(String title, CharSequence content) {
        mTvTitleName.setText(title);
        mTvContent.setText(content);
    }

    /** Shows the page's button with its label and action. */
    protected void setAction(String label, View.OnClickListener listener) {
        mTvAction.setText(label);
        mTvAction.setVisibility(View.VISIBLE);
        mTvAction.setOnClickListener(listener);
    }

    protected abstract void initPage();
}
