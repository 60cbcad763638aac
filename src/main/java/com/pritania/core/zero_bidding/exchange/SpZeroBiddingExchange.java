package com.pritania.core.zero_bidding.exchange;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

import java.util.Date;

public class SpZeroBiddingExchange {
    private static final String ZERO_BIDDING_EXCHANGE_ID = "ZERO_BIDDING_EXCHANGE_ID" + DateUtil.format("yyyyMMdd", new Date());

    public static void saveExchangeStatus(String id, int num) {
        SPUtils.put(ZERO_BIDDING_EXCHANGE_ID + id, num);
    }

    public static int getExchangeStatus(String id) {
        return (int) SPUtils.get(ZERO_BIDDING_EXCHANGE_ID + id, -1);
    }
}
