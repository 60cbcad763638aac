/*
 * Stores the activity points in shared preferences under one key; reads return 0 until a value is
 * saved.
 */
package com.pritania.cache;

import com.pritania.util.SPUtils;

/**
 * The user's activity points.
 */
public class SpActive {
    public static int getActive() {
        return (int) SPUtils.get("active", 0);
    }

    public static void saveActive(int active) {
        SPUtils.put("active", active);
    }
}
