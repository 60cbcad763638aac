/*
 * Abstract base for the app's activities. onCreate inflates the subclass's getLayout() and sets it
 * as content, sets FLAG_SECURE under some conditions, binds ButterKnife views, styles the status
 * bar, then calls initLayout, so subclasses can use bound views there. Every Resources lookup goes
 * through the overridden getResources, which forces a font scale of 1.2. onResume fetches a
 * ranking help code on some screens once SpFirst.isKnow is true, and onDestroy releases the
 * ButterKnife binding.
 */
package com.pritania;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.utils.AppStoreHelper;
import com.pritania.activity.MainActivity;
import com.pritania.activity.SplashActivity;
import com.pritania.cache.first.SpFirst;
import com.pritania.plugs.CallBack;
import com.pritania.util.RankingSchemeHelper;
import com.pritania.util.statusbar.StatusBarHelper;

/**
 * 所有Activity的父类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** ButterKnife unbinder */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //当前页面layout
        View v = getLayoutInflater().inflate(getLayout(), null, true);
        setContentView(v);
        //禁止截屏
        if (!AppStoreHelper.isAppStore(BaseActivity.this) || (AdConfig.OPEN_AD && !TextUtils.equals(getClass().getSimpleName(), "SplashActivity"))) {
            // Reached when AppStoreHelper.isAppStore is false, or when ads are on and the class is
            // not SplashActivity; e.g. with isAppStore true and OPEN_AD true, every screen except
            // the splash blocks screenshots.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Binding runs after setContentView so the views exist, and before initLayout so
        // subclasses see bound fields; unbinder is assigned nowhere else.
        unbinder = ButterKnife.bind(BaseActivity.this);
        initStatusBar();
        initLayout();
    }


    /**
     * 渐变色工具栏背景
     */
    protected void initStatusBar() {
        // The id is resolved by name at run time; if the layout has no view with it, findViewById
        // returns null and StatusBarHelper receives that null.
        int resourceId = getResources().getIdentifier("toolbar", "id", getPackageName());
        Toolbar toolbar = findViewById(resourceId);
        StatusBarHelper statusBarHelper = new StatusBarHelper();
        statusBarHelper.initGradientStatusBar(this, toolbar);
    }

    /**
     * 初始化标题和右侧文字
     * @param title 标题
     * @param rightTitle 右侧文字
     * @param onClickInterface 点击事件回调
     */
    protected void initToolBar(String title, String rightTitle, CallBack onClickInterface) {
        // Needs toolbar, tv_title_name and tv_title_right in the layout; the right text is always
        // shown, does nothing on click without a callback, and the callback always receives 0.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView tvTitleName = findViewById(R.id.tv_title_name);
        TextView tvTitleRight = findViewById(R.id.tv_title_right);
        tvTitleName.setText(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(rightTitle);
        if (onClickInterface != null) {
            tvTitleRight.setOnClickListener(v -> onClickInterface.call(0));
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public Resources getResources() {
        // Every call overwrites fontScale with 1.2 and applies it via updateConfiguration, so
        // sp-sized text ignores the system font size setting.
        Resources res = super.getResources();
        /*非默认值*/
        Configuration config = res.getConfiguration();
        config.fontScale = 1.2f;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Screens are matched by simple class name: never SplashActivity, and when INVITE_FRIENDS
        // is on only MainActivity fetches the code, on every resume.
        if (SpFirst.isKnow() && !TextUtils.equals(SplashActivity.class.getSimpleName(), getClass().getSimpleName())) {
            if (!AdConfig.INVITE_FRIENDS || TextUtils.equals(MainActivity.class.getSimpleName(), getClass().getSimpleName())) {
                RankingSchemeHelper.getRankingHelpCode(BaseActivity.this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having reached the ButterKnife bind; otherwise unbinder is still
        // null.
        unbinder.unbind();
    }

    /**
     * 不带参数的跳转
     * @param cls 要跳转的页面
     */
    protected void toLinkPageNormal(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, cls);
        startActivity(intent);
    }

    /**
     * 页面内容
     * @return 返回页面内容
     */
    protected abstract int getLayout();

    /**
     * 初始化页面内容
     */
    protected abstract void initLayout();

}
