/*
 * Tracks two per-day lucky wheel counters in shared preferences, each under a key ending in
 * today's date as yyyyMMdd. One counts spins left and starts at 3 each day; the other counts spins
 * done and starts at 0.
 */
package com.pritania.cache.luckywheel;

import com.pritania.util.DateUtil;
import java.util.Date;

import com.pritania.util.SPUtils;

/**
 * Spins left today (3 to start with) and spins done today.
 */
public class SpLuckyWheelTimes {
    public static int getTimes() {
        return (int) SPUtils.get("lucky_wheel_times" + DateUtil.format("yyyyMMdd", new Date()), 3);
    }

    public static void addTimes() {
        SPUtils.put("lucky_wheel_times" + DateUtil.format("yyyyMMdd", new Date()), getTimes() + 1);
    }

    public static void reduceTimes() {
        // The count never goes below 0: from the default, three calls leave 2, then 1, then 0, and
        // a fourth call keeps 0.
        SPUtils.put("lucky_wheel_times" + DateUtil.format("yyyyMMdd", new Date()), Math.max(0, getTimes() - 1));
    }

    public static int getLuckyWheelDrawTimes() {
        return (int) SPUtils.get("lucky_wheel_draw_times" + DateUtil.format("yyyyMMdd", new Date()), 0);
    }

    public static void addLuckyWheelDrawTimes() {
        SPUtils.put("lucky_wheel_draw_times" + DateUtil.format("yyyyMMdd", new Date()), getLuckyWheelDrawTimes() + 1);
    }
}
