/*
 * Stores the first registration day as a yyyyMMdd string in the private "retained" preferences,
 * and compares it with the current day in the device's time zone. Callers check isSaveRegisterTime
 * before saveRegisterTime, because saving again overwrites the stored day with today.
 */
package com.lanrotro.advertisement.cache;

import android.content.Context;
import android.text.format.DateFormat;

/**
 * The day the app was first registered, to tell first-day users from retained ones.
 */
public class SpRetained {
    private static final String NAME = "retained";
    private static final String KEY = "register_day";

    private static String today() {
        return DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
    }

    public static boolean isSaveRegisterTime(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).contains(KEY);
    }

    public static void saveRegisterTime(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY, today()).apply();
    }

    /**
     * Before any save this is false. A day saved yesterday also gives false today, because only an
     * exact string match counts.
     */
    public static boolean isRegisterFirstDay(Context context) {
        return today().equals(context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY, ""));
    }
}
