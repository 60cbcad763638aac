/*
 * Reports whether the channel part of the manifest channel equals, ignoring case, any of ten fixed
 * store names. Any sub-channel after "_" plays no part.
 */
package com.lanrotro.advertisement.utils;

import android.content.Context;

/**
 * Whether this install came from an app store's channel.
 */
public class AppStoreHelper {
    private static final String[] STORES = {"vivo", "xiaomi", "oppo", "huawei", "wandoujia", "qq", "meizu", "samsung", "baidu", "360"};

    /**
     * When the channel meta-data is missing, nothing matches and the result is false.
     */
    public static boolean isAppStore(Context context) {
        String channel = ChannelHelper.getChannel(context);
        for (String store : STORES) {
            if (store.equalsIgnoreCase(channel)) {
                return true;
            }
        }
        return false;
    }
}
