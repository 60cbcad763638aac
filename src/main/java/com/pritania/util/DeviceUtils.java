package com.pritania.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id for this device: the Android id, or a random id made once and kept.
 */
public class DeviceUtils {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        String saved = (String) SPUtils.get(context, "device_id", "");
        if (TextUtils.isEmpty(saved)) {
            saved = UUID.randomUUID().toString().replace("-", "");
            SPUtils.put(context, "device_id", saved);
        }
        return saved;
    }
}
