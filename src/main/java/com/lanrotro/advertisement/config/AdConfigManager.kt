/*
 * Chooses the AdConfig subclass that matches the app set in app, so callers read ad ids without
 * knowing which app they run in.
 */
package com.lanrotro.advertisement.config

import com.lanrotro.advertisement.config.channel.AllNationalCollarSkinAdConfig
import com.lanrotro.advertisement.config.channel.BuKeStarAdConfig
import com.lanrotro.advertisement.config.channel.DaJiBoxAdConfig
import com.lanrotro.advertisement.config.channel.DailyBaiNaAdConfig
import com.lanrotro.advertisement.config.channel.MiniPrawnAdConfig
import com.lanrotro.advertisement.config.channel.OuQiStarAdConfig
import com.lanrotro.advertisement.config.channel.SkinTycoonHuaWeiAdConfig
import com.lanrotro.advertisement.config.channel.V10BossAdConfig
import com.lanrotro.advertisement.config.channel.V10VipAdConfig
import com.lanrotro.advertisement.config.channel.WelfareLifeHuaWeiAdConfig
import com.lanrotro.advertisement.config.channel.WishingStarAdConfig

object AdConfigManager {

    val instance: AdConfig
        @JvmStatic
        get() = when (app) {
            APP.MiniPrawn -> MiniPrawnAdConfig()
            APP.OuQiStar -> OuQiStarAdConfig()
            APP.DaJiBox -> DaJiBoxAdConfig()
            APP.WelfareLifeHuaWei -> WelfareLifeHuaWeiAdConfig()
            APP.SkinTycoonHuaWei -> SkinTycoonHuaWeiAdConfig()
            APP.BuKeStar -> BuKeStarAdConfig()
            APP.AllNationalCollarSkin -> AllNationalCollarSkinAdConfig()
            APP.V10Boss -> V10BossAdConfig()
            APP.DailyBaiNa -> DailyBaiNaAdConfig()
            APP.WishingStar -> WishingStarAdConfig()
            APP.V10Vip -> V10VipAdConfig()
            else -> MiniPrawnAdConfig()
        }

    /**
     * Defaults to MiniPrawn, so reads made before this is set return MiniPrawn's ids.
     */
    @JvmField
    var app: APP = APP.MiniPrawn
}
