package com.lanrotro.advertisement.cache;

import android.content.Context;

/**
 * How many rewarded videos were watched to their reward, over the install.
 */
public class SpAdShowTimes {
    private static final String NAME = "ad_show_times";
    private static final String KEY = "times";

    public static int getTime(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(KEY, 0);
    }

    public static void addTime(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(KEY, getTime(context) + 1).apply();
    }
}
