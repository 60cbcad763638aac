/*
 * Passes events on to MobclickAgent. onEventObject also attaches the device id stored by init;
 * until init runs, device_id in the map is null.
 */
package com.lanrotro.umeng.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Event statistics, handed on to UMeng analytics.
 */
public class StatisticsHelper {
    private static String sDeviceId;

    public static void init(String deviceId) {
        sDeviceId = deviceId;
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEventObject(Context context, String eventId) {
        // A new map is built on each call, so each event carries the device id in force at that
        // moment.
        Map<String, Object> map = new HashMap<>();
        map.put("device_id", sDeviceId);
        MobclickAgent.onEventObject(context, eventId, map);
    }
}
