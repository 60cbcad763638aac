package com.lanrotro.log;

import android.util.Log;

/**
 * Log helper of the ad module.
 */
public class KLog {
    private static final String TAG = "KLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
