/*
 * Routes every ad request through one lazily created singleton that forwards to GroMorePlug. Each
 * public method first checks the global AdConfig.OPEN_AD switch and returns early when it is off.
 * In that case only showSplashAd still reports onAdDismissed, and the other methods invoke no
 * callback. Banner calls use the position id the caller passes. Reward video, info flow, insert
 * and full-screen insert read their ids from AdConfigManager.instance, so AdConfigManager.app must
 * be set before those calls to select the right app's ids.
 */
package com.lanrotro.advertisement

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.lanrotro.advertisement.callback.BaseAdCallBack
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.advertisement.gromore.GroMorePlug

class AdManage private constructor() {

    companion object {
        @JvmField
        var BANNER_BIG_HEIGHT = 200
        @JvmField
        var BANNER_SMALL_HEIGHT = 80

        private var instance: AdManage? = null

        /**
         * Double-checked creation: the outer null test skips locking once the instance exists, and
         * the inner test stops two threads that both saw null from each creating one.
         */
        @JvmStatic
        fun getInstance(): AdManage? {
            if (instance == null)
                synchronized(AdManage::class.java) {
                    if (instance == null) {
                        instance = AdManage()
                    }
                }

            return instance
        }
    }


    fun init(context: Context) {
        if (!AdConfig.OPEN_AD)
            return

        GroMorePlug.getInstance()?.init(context)
    }

    /**
     * 开屏广告
     */
    fun showSplashAd(context: Activity, container: ViewGroup, callBack: SplashAdCallBack) {
        if (!AdConfig.OPEN_AD) {
            // Reports dismissal so a splash flow waiting on this callback still moves on when ads
            // are switched off.
            callBack.onAdDismissed()
            return
        }

        GroMorePlug.getInstance()?.showSplashAd(context, container, callBack)
    }

    /**
     * 横幅广告
     * @param container 容器
     * @param height 容器高度
     */
    fun showBannerAd(
        context: Activity,
        adPosId: String,
        container: ViewGroup,
        height: Int,
        callBack: BaseAdCallBack? = null
    ) {
        if (!AdConfig.OPEN_AD)
            return

        GroMorePlug.getInstance()?.showBannerAd(context, adPosId, container, height, callBack)
    }

    /**
     * 奖励、激励视频广告
     */
    fun showRewardVideoAd(context: Activity, callBack: RewardVideoAdCallBack) {
        if (!AdConfig.OPEN_AD)
            return
        // Skips showing on an Activity that is finishing or already destroyed, and the callback is
        // not invoked in that case.
        if (context.isDestroyed || context.isFinishing)
            return

        GroMorePlug.getInstance()?.showRewardVideoAd(context, AdConfigManager.instance.groMoreRewardVideo, callBack)
    }

    /**
     * 信息流广告
     */
    fun showInfoFlowAd(context: Context, callBack: InfoFlowAdCallBack?, width: Int, height: Int) {
        if (!AdConfig.OPEN_AD)
            return

        GroMorePlug.getInstance()?.loadInfoFlowAd(context, AdConfigManager.instance.groMoreInfoFlow, callBack, width, height)
    }

    /**
     * 插屏广告
     */
    fun showInsertAd(context: Activity, callBack: RewardVideoAdCallBack?) {
        if (!AdConfig.OPEN_AD)
            return

        GroMorePlug.getInstance()?.showInsertAd(context, AdConfigManager.instance.groMoreInsert, callBack)
    }

    /**
     * 释放信息流广告
     */
    fun releaseInfoFlowAd() {
        if (!AdConfig.OPEN_AD)
            return

        GroMorePlug.getInstance()?.releaseInfoFlowAd()
    }

    fun release() {
        if (!AdConfig.OPEN_AD)
            return

        GroMorePlug.getInstance()?.release()
    }

    /**
     * 全屏插屏广告
     */
    fun showNewInsertAd(context: Activity, callBack: RewardVideoAdCallBack?) {
        if (!AdConfig.OPEN_AD)
            return

        // Only three arguments are passed, so the remaining parameters of showInsertFullAd take
        // the plugin's defaults.
        GroMorePlug.getInstance()?.showInsertFullAd(context, AdConfigManager.instance.groMoreNewInsert, callBack)
    }


}
