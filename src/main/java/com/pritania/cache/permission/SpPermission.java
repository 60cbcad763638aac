/*
 * Stores when each permission prompt was last shown and answers whether it is due again. The two
 * timed prompts share due(); the settings-page prompt uses a one-time flag instead.
 */
package com.pritania.cache.permission;

import com.pritania.util.SPUtils;

/**
 * When permissions were last asked for: at most once every two days.
 */
public class SpPermission {
    /**
     * Two days in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172,800,000.
     */
    private static final long INTERVAL = 2 * 24 * 60 * 60 * 1000L;

    private static boolean due(String key) {
        // A key that was never saved reads as 0, so the first check is due. After a save, the
        // prompt is due again only once strictly more than two days have passed.
        return System.currentTimeMillis() - (long) SPUtils.get(key, 0L) > INTERVAL;
    }

    public static boolean isShowPermission() {
        return due("permission_time");
    }

    public static void saveShowPermissionTime() {
        SPUtils.put("permission_time", System.currentTimeMillis());
    }

    public static boolean isShowLocationPermission() {
        return due("location_permission_time");
    }

    public static void saveShowLocationPermissionTime() {
        SPUtils.put("location_permission_time", System.currentTimeMillis());
    }

    /** The system settings page is offered only once. */
    public static boolean isShowOriginLocationPermission() {
        return !(boolean) SPUtils.get("origin_location_permission", false);
    }

    public static void saveIsShowOriginLocationPermission() {
        SPUtils.put("origin_location_permission", true);
    }
}
