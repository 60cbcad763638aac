/*
 * Converts pixels to dp by the system screen density, rounded to nearest.
 */
package com.pritania.util;

import android.content.res.Resources;

public class DpAndPx {
    public static int px2dip(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
