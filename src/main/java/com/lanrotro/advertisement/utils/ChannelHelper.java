/*
 * Reads UMENG_CHANNEL from the application's manifest meta-data on every call and splits it at the
 * first underscore. getChannel returns the part before it and getSubChannel the part after it. A
 * missing package entry or missing meta-data gives an empty result for both.
 */
package com.lanrotro.advertisement.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Channel and sub-channel, from the manifest's meta-data UMENG_CHANNEL ("channel" or
 * "channel_subchannel").
 */
public class ChannelHelper {

    private static String meta(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            // String.valueOf keeps non-string meta-data, such as a number, usable as a channel.
            Object value = data == null ? null : data.get("UMENG_CHANNEL");
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getChannel(Context context) {
        String meta = meta(context);
        // Only the first '_' splits: "a_b_c" gives channel "a" and sub-channel "b_c". With no '_',
        // the whole value is the channel and the sub-channel is empty.
        int split = meta.indexOf('_');
        return split < 0 ? meta : meta.substring(0, split);
    }

    public static String getSubChannel(Context context) {
        String meta = meta(context);
        int split = meta.indexOf('_');
        return split < 0 ? "" : meta.substring(split + 1);
    }
}
