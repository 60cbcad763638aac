package com.pritania.util;

/**
 * The screen's size in pixels, as the ad module measures it.
 */
public class ScreenUtil {
    public static int getScreenWidth() {
        return com.lanrotro.advertisement.utils.ScreenUtil.getScreenWidth();
    }
}
