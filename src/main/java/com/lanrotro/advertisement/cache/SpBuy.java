/*
 * Keeps two install-wide flags in the private preferences file "buy": whether an activation report
 * should be made, and whether the buy request has been recorded. Both read false until first
 * saved. Writes use apply, so they reach disk asynchronously while later reads in the same process
 * already see the new value.
 */
package com.lanrotro.advertisement.cache;

import android.content.Context;

/**
 * The once-per-install activation report: whether it was asked for, and whether to report.
 */
public class SpBuy {
    private static final String NAME = "buy";

    public static void saveReportActivation(Context context, boolean report) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean("report_activation", report).apply();
    }

    public static boolean isReportActivation(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("report_activation", false);
    }

    public static boolean isBuyRequest(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("buy_request", false);
    }

    /**
     * Only ever sets true; no method in this class clears the flag.
     */
    public static void saveBuyRequest(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean("buy_request", true).apply();
    }
}
