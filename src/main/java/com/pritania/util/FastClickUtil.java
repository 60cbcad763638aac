package com.pritania.util;

import android.os.SystemClock;

/**
 * Whether a tap on a view comes within 800 ms of the last tap on the same view.
 */
public class FastClickUtil {
    private static final long MIN_DELAY = 800;
    private static long lastClickTime;
    private static int lastClickId = -1;

    public static boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == lastClickId && now >= lastClickTime && now - lastClickTime < MIN_DELAY;
        lastClickTime = now;
        lastClickId = viewId;
        return fast;
    }
}
