package com.pritania.cache;

import com.pritania.util.DateUtil;
import java.util.Date;

import com.pritania.util.SPUtils;

/**
 * Whether a wish was made today (its reward can be claimed).
 */
public class SpWishList {
    public static boolean getTodayWish() {
        return (boolean) SPUtils.get("today_wish" + DateUtil.format("yyyyMMdd", new Date()), false);
    }

    public static void addTodayWish(boolean wish) {
        SPUtils.put("today_wish" + DateUtil.format("yyyyMMdd", new Date()), wish);
    }
}
