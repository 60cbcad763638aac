/*
 * Sends error and debug messages to logcat under the tag set by init.
 */
package com.pritania.util.log;

import android.util.Log;

/**
 * The app's log: off unless init turned it on.
 */
public class KLog {
    private static boolean sShow;
    /**
     * "KLog" until init replaces it.
     */
    private static String sTag = "KLog";

    public static void init(boolean show, String tag) {
        sShow = show;
        sTag = tag;
    }

    public static void e(Object msg) {
        if (sShow) {
            // String.valueOf lets any object be logged, with null shown as "null".
            Log.e(sTag, String.valueOf(msg));
        }
    }

    public static void d(Object msg) {
        if (sShow) {
            Log.d(sTag, String.valueOf(msg));
        }
    }
}
