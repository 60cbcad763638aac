/*
 * Starts Tencent Bugly crash reporting through init, using the app id below, with debug mode
 * following AdConfig.IS_DEBUG.
 */
package com.pritania.plugs.bugly;

import android.content.Context;

import com.lanrotro.advertisement.config.AdConfig;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Tencent Bugly crash reporting.
 */
public class BuglyPlug {
    private static final String APP_ID = "YOUR_BUGLY_APP_ID";
    private static final BuglyPlug INSTANCE = new BuglyPlug();

    public static BuglyPlug getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        CrashReport.initCrashReport(context, APP_ID, AdConfig.IS_DEBUG);
    }
}
