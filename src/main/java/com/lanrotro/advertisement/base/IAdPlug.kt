/*
 * Declares the operations an ad provider plugin must supply: initialization, showing or loading
 * splash, banner, reward video, info flow, insert and full-screen insert ads, and releasing each
 * kind. Splash and banner calls take a container view to render into. The other show methods take
 * a position id for the ad to load.
 */
package com.lanrotro.advertisement.base

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.lanrotro.advertisement.callback.BaseAdCallBack
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack

interface IAdPlug {

    /**
     * 初始化
     */
    fun init(context: Context)

    /**
     * 开屏广告
     */
    fun showSplashAd(context: Activity, adContainer: ViewGroup, callBack: SplashAdCallBack)

    /**
     * 横幅广告
     * @param container 容器
     * @param height 容器高度
     */
    fun showBannerAd(context: Activity, adPosId: String, container: ViewGroup, height: Int, callBack: BaseAdCallBack?)

    /**
     * 奖励、激励视频广告
     */
    fun showRewardVideoAd(context: Activity, adPosId: String, callBack: RewardVideoAdCallBack)

    /**
     * 信息流广告
     */
    fun loadInfoFlowAd(context: Context, adPosId: String, callBack: InfoFlowAdCallBack?, width: Int = 300, height: Int = 180)

    /**
     * 插屏广告
     */
    fun showInsertAd(context: Activity, adPosId: String, callBack: RewardVideoAdCallBack?)

    /**
     * 全屏插屏
     */
    fun showInsertFullAd(context: Activity, adPosId: String, callBack: RewardVideoAdCallBack?, fromRewardVideo: Boolean = false, showLoading: Boolean = true)

    /**
     * 释放
     */
    fun release()

    /**
     * 释放横幅广告
     */
    fun releaseBannerAd()

    /**
     * 释放激励、奖励视频
     */
    fun releaseRewardVideoAd()

    /**
     * 释放信息流
     */
    fun releaseInfoFlowAd()

    /**
     * 释放全屏插屏
     */
    fun releaseInsertAd()

}
