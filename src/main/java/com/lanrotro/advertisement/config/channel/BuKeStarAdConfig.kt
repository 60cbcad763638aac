/*
 * Subclasses AdConfig for one channel, overriding eight string properties with constants that code
 * holding an AdConfig reads directly.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

class BuKeStarAdConfig : AdConfig() {
    /**
     * These overrides have initializers, so each value is stored in a backing field set once when
     * the object is built.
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
