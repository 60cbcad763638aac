/*
 * Shows the settings page with the app's version name.
 */
package com.pritania.activity;

import com.pritania.util.AppUtils;
import com.pritania.activity.SimplePageActivity;

/**
 * 设置: the version.
 */
public class SettingActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("设置", "版本：" + AppUtils.getVersionName(this));
    }
}
