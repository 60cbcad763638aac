/*
 * Records whether the user clocked in today, under a key ending in the date as yyyyMMdd. A new day
 * gives a new key, so the check reads false until clockIn runs that day; clear removes only
 * today's key.
 */
package com.pritania.cache.clockin;

import com.pritania.util.DateUtil;
import java.util.Date;

import com.pritania.util.SPUtils;

/**
 * The clock-in of today.
 */
public class SpClockIn {
    public static boolean isClockInToday() {
        return (boolean) SPUtils.get("clock_in" + DateUtil.format("yyyyMMdd", new Date()), false);
    }

    public static void clockIn() {
        SPUtils.put("clock_in" + DateUtil.format("yyyyMMdd", new Date()), true);
    }

    public static void clear() {
        SPUtils.remove("clock_in" + DateUtil.format("yyyyMMdd", new Date()));
    }
}
