package com.lanrotro.advertisement.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identifiers for the ad SDK. This app may not read the IMEI or the MAC address, so both
 * are empty.
 */
public class UuidHelper {
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getIMIEStatus(Context context) {
        return "";
    }

    public static String getMacAddress(Context context) {
        return "";
    }
}
