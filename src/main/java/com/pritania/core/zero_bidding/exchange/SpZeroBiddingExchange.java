/*
 * Stores an int per exchange id for the current day in SPUtils, under a key built from a fixed
 * prefix, the date and the id, so a value saved one day reads back as -1 the next.
 */
package com.pritania.core.zero_bidding.exchange;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

import java.util.Date;

public class SpZeroBiddingExchange {
    /** The key carries today's date, read at each call. */
    private static String zeroBiddingExchangeId() {
        return "ZERO_BIDDING_EXCHANGE_ID" + DateUtil.format("yyyyMMdd", new Date());
    }

    public static void saveExchangeStatus(String id, int num) {
        SPUtils.put(zeroBiddingExchangeId() + id, num);
    }

    public static int getExchangeStatus(String id) {
        return (int) SPUtils.get(zeroBiddingExchangeId() + id, -1);
    }
}
