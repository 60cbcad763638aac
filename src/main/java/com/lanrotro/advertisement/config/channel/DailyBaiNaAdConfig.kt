/*
 * Extends AdConfig with fixed string values for one channel, overriding eight properties that
 * callers read through the AdConfig type.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

class DailyBaiNaAdConfig : AdConfig() {
    /**
     * Initialized overrides like these get backing fields that are filled once, during
     * construction.
     */
    override val splash: String = ""
    override val groMoreAppId: String = "1"
    override val groMoreSplash: String = ""
    override val groMoreRewardVideo: String = ""
    override val groMoreInfoFlow: String = ""
    override val groMoreInsert: String = ""
    override val groMoreSmallBanner: String = ""
    override val applogAppID: String = ""
}
