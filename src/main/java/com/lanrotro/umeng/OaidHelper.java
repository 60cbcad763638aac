package com.lanrotro.umeng;

import android.content.Context;

/**
 * The device's OAID. No OAID provider is present on this build, so it is empty.
 */
public class OaidHelper {
    public static String getOaid(Context context) {
        return "";
    }
}
