package com.pritania.cache.insert;

import com.pritania.util.SPUtils;

/**
 * How often the main screen showed its interstitial.
 */
public class SpMainInsertTimes {
    public static int getTimes() {
        return (int) SPUtils.get("main_insert_times", 0);
    }

    public static void addTimes() {
        SPUtils.put("main_insert_times", getTimes() + 1);
    }
}
