/*
 * Keeps three independent guide flags in shared preferences, one key each. Every flag reads false
 * until its setter stores true, so on a fresh install all three read as not done.
 */
package com.pritania.cache;

import com.pritania.util.SPUtils;

/**
 * Which guide overlays were completed.
 */
public class SpGuide {
    public static boolean isGuide() {
        return (boolean) SPUtils.get("guide", false);
    }

    public static void setGuide(boolean guide) {
        SPUtils.put("guide", guide);
    }

    public static boolean isGuideExchange() {
        return (boolean) SPUtils.get("guide_exchange", false);
    }

    public static void setGuideExchange(boolean guide) {
        SPUtils.put("guide_exchange", guide);
    }

    public static boolean isGuideExchangeBidding() {
        return (boolean) SPUtils.get("guide_exchange_bidding", false);
    }

    public static void setGuideExchangeBidding(boolean guide) {
        SPUtils.put("guide_exchange_bidding", guide);
    }
}
