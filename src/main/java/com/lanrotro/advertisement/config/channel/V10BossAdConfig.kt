/*
 * Defines one channel's ad settings as an AdConfig subclass whose overridden properties return
 * fixed strings to any caller holding an AdConfig.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

class V10BossAdConfig : AdConfig() {
    /**
     * These properties have custom getters and no backing fields, so each read yields the literal
     * written here.
     */
    override val splash: String get() = "YOUR_SPLASH_ID"
    override val groMoreAppId: String get() = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash: String get() = "YOUR_GROMORE_SPLASH_ID"
    override val groMoreRewardVideo: String get() = "YOUR_GROMORE_REWARD_VIDEO_ID"
    override val groMoreInfoFlow: String get() = "YOUR_GROMORE_INFO_FLOW_ID"
    override val groMoreInsert: String get() = "YOUR_GROMORE_INSERT_ID"
    override val groMoreSmallBanner: String get() = "YOUR_GROMORE_SMALL_BANNER_ID"
    override val applogAppID: String get() = ""
}
