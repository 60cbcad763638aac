/*
 * Provides one channel's ad identifiers as an AdConfig subclass, so code working against AdConfig
 * picks up these constants for this channel.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

class WelfareLifeHuaWeiAdConfig : AdConfig() {
    /**
     * Each property is a getter without a backing field and returns its literal every time it is
     * accessed.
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
