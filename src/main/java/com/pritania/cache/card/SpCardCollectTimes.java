/*
 * Counts today's charging and digging actions in shared preferences, under keys that end in the
 * date as yyyyMMdd. Each calendar day therefore starts from 0 under a new key, and older days'
 * keys are left in place.
 */
package com.pritania.cache.card;

import com.pritania.util.DateUtil;
import java.util.Date;

import com.pritania.util.SPUtils;

/**
 * Today's charging and digging counts of card collecting.
 */
public class SpCardCollectTimes {
    public static int getChargingTimes() {
        return (int) SPUtils.get("charging_times" + DateUtil.format("yyyyMMdd", new Date()), 0);
    }

    public static void addChargingTimes() {
        // The count is read and stored back plus one; for example, 2 becomes 3.
        SPUtils.put("charging_times" + DateUtil.format("yyyyMMdd", new Date()), getChargingTimes() + 1);
    }

    public static int getWaKuangTimes() {
        return (int) SPUtils.get("wa_kuang_times" + DateUtil.format("yyyyMMdd", new Date()), 0);
    }

    public static void addWaKuangTimes() {
        SPUtils.put("wa_kuang_times" + DateUtil.format("yyyyMMdd", new Date()), getWaKuangTimes() + 1);
    }

    /**
     * Removes only today's two keys, so both counts read 0 again.
     */
    public static void clear() {
        SPUtils.remove("charging_times" + DateUtil.format("yyyyMMdd", new Date()));
        SPUtils.remove("wa_kuang_times" + DateUtil.format("yyyyMMdd", new Date()));
    }
}
