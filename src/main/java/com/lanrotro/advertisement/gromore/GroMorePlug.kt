/*
 * Adapts the GroMore mediation SDK to IAdPlug through one lazily created shared instance, for
 * splash, banner, rewarded, native feed, interstitial and full-screen interstitial ads. Except for
 * splash, each entry point loads at once when GMMediationAdSdk.configLoadSuccess is true.
 * Otherwise it parks a per-type GMSettingConfigCallback in a field and loads when the SDK calls
 * it. Rewarded and interstitial types show the ad from inside their load callbacks and forward
 * show, click, close and error events to the caller's callback. Failed loads retry a bounded
 * number of times, and the release methods unregister pending config callbacks and destroy held
 * ads.
 */
package com.lanrotro.advertisement.gromore

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.AdmobNativeAdOptions
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.lanrotro.advertisement.base.IAdPlug
import com.lanrotro.advertisement.callback.BaseAdCallBack
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.advertisement.utils.DpAndPx
import com.lanrotro.advertisement.utils.ScreenUtil
import com.lanrotro.advertisement.widgets.loading.LoadingDialog
import com.lanrotro.log.KLog
import com.lanrotro.toast.ToastUtil
import com.lanrotro.advertisement.cache.SpAdShowTimes
import com.lanrotro.advertisement.cache.SpRetained
import com.lanrotro.umeng.statistics.StatisticsHelper
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener

/**
 * 类描述  广告插件
 */
class GroMorePlug private constructor() : IAdPlug {

    /**
     * Interstitial created anew by every loadInteractionAd call, retries included. The load
     * callbacks reread this field, so they act on the latest request. releaseInsertAd destroys and
     * clears it.
     */
    private var mInterstitialAd: GMInterstitialAd? = null

    /**
     * Full-screen interstitial from the latest loadInterstitialFullAd call. Its load callback
     * checks this field for null and readiness before showing it.
     */
    private var mInterstitialFullAd: GMInterstitialFullAd? = null

    /**穿山甲信息流*/
    private var mTTAdNative: GMUnifiedNativeAd? = null

    /**Banner广告*/
    private var mTTBannerViewAd: GMBannerAd? = null

    /**
     * Rewarded ad of the latest loadRewardAd call. It is assigned before loadAd and never set back
     * to null, so the !! uses in onRewardVideoCached find a value.
     */
    private var mttRewardAd: GMRewardAd? = null
    /**
     * Set by onRewardVerify and read in onRewardedAdClosed. The reward callback, the statistics
     * event and the show-count increment therefore happen only for a verified view. Each
     * loadRewardAd resets it to false.
     */
    private var isReward = false
    /**
     * Interstitial failure count. It is incremented before the retry check in onInteractionAdError
     * and reset to 0 only in onInterstitialShow, not when showInsertAd starts.
     */
    private var mInterstitialErrorTimes = 0
    /**
     * Failure count for full-screen requests without fromRewardVideo. It is incremented after each
     * retry decision in onInterstitialFullAdError and reset to 0 only by onInterstitialFullShow.
     */
    private var mNewInsertErrorTimes = 0

    /**
     * These two hold the pending config callbacks for the rewarded and native flows. Each is
     * replaced on the next waiting request and unregistered by its release method.
     */
    private var mRewardSettingConfigCallback: GMSettingConfigCallback? = null
    private var mInfoSettingConfigCallback: GMSettingConfigCallback? = null

    /**插屏Config*/
    private var mInsertSettingConfigCallback: GMSettingConfigCallback? = null

    /**全屏插屏Config*/
    private var mNewInsertSettingConfigCallback: GMSettingConfigCallback? = null

    /**Banner广告Config*/
    private var mBannerSettingConfigCallback: GMSettingConfigCallback? = null
    /**
     * Created and shown by showRewardVideoAd. It is cancelled on rewarded load success, show,
     * close, video error or final load failure. The full-screen flow also cancels it, although
     * that flow never creates one itself.
     */
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Rewarded load failures for the current request. showRewardVideoAd sets it to 0, and a
     * successful show or reward verification also resets it.
     */
    private var rewardErrorTimes = 0

    companion object {

        /**
         * The getter is exposed to Java as lazyInstance. The property is private, so code outside
         * reaches it only through getInstance.
         */
        @get:JvmName("lazyInstance")
        private var instance: GroMorePlug? = null
            get() {
                // Double-checked creation. The outer check skips the lock once the instance
                // exists, and the inner check under the class lock stops two racing first callers
                // from building two instances.
                if (field == null) {
                    synchronized(GroMorePlug::class.java) { if (field == null) field = GroMorePlug() }
                }
                // The getter either finds or creates an instance before this line, so this !! and
                // the one in getInstance always get a value.
                return field!!
            }

        /**
         * JvmStatic lets Java callers write GroMorePlug.getInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun getInstance() = instance!!
    }

    /**
     * 初始化  一般在Application 中初始化广告
     */
    override fun init(context: Context) {
        // All setup is handed to GMAdManagerHolder. This class keeps no reference to the context.
        GMAdManagerHolder.init(context)
    }

    /**
     * 展示开屏广告
     */
    override fun showSplashAd(
        context: Activity,
        adContainer: ViewGroup,
        callBack: SplashAdCallBack
    ) {
        // Unlike the other ad types, the splash path does not wait for configLoadSuccess. It
        // builds and loads the ad at once with the splash unit id from AdConfigManager.
        val splashAd = GMSplashAd(context,
            AdConfigManager.instance.groMoreSplash)
        // The listener is attached before loadAd, so events from this ad are routed to callBack
        // through splashAdListener.
        splashAd.setAdSplashListener(splashAdListener(callBack))
        //创建开屏广告请求参数
        val adSlot = GMAdSlotSplash.Builder()
            .setImageAdSize(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight())
            .setSplashPreLoad(true) //开屏广告开启预加载
            .setTimeOut(AdConfig.AD_TIME_OUT)
            .setUseSurfaceView(true) //使用SurfaceView渲染
        // The builder stays unbuilt until loadAd, so the button type 2 and download type 1 options
        // can be added only when AdConfig.OPEN_DOWNLOAD_DIALOG is on.
        if (AdConfig.OPEN_DOWNLOAD_DIALOG) {
            adSlot.setSplashButtonType(2).setDownloadType(1)
        }
        // Extra request info naming the Pangle network, with the GroMore app id and the splash id
        // from AdConfigManager. It is passed to loadAd alongside the slot.
        val request = PangleNetworkRequestInfo(
            AdConfigManager.instance.groMoreAppId,
            AdConfigManager.instance.splash
        )
        // The container is handed only to splashAdLoadCallback, together with the ad and callBack.
        // This method never touches adContainer itself.
        splashAd.loadAd(adSlot.build(),
            request,
            splashAdLoadCallback(callBack, splashAd, adContainer))
    }


    override fun showBannerAd(
        context: Activity,
        adPosId: String,
        container: ViewGroup,
        height: Int,
        callBack: BaseAdCallBack?
    ) {
        // If the mediation config is already loaded, the ad loads now. Otherwise the load is
        // deferred to a config callback. The callback is kept in a field so releaseBannerAd can
        // unregister it; a later call unregisters the one it replaces.
        if (GMMediationAdSdk.configLoadSuccess()) {
            KLog.e("load ad 当前config配置存在，直接加载广告")
            loadBannerAd(context, adPosId, container, height, callBack)
        } else {
            //config 未加载完成时注册回调，在回调中加载广告
            KLog.e("load ad 当前config配置不存在，正在请求config配置....")
            GMMediationAdSdk.unregisterConfigCallback(mBannerSettingConfigCallback)
            mBannerSettingConfigCallback = GMSettingConfigCallback {
                KLog.e("load ad 在config 回调中加载广告")
                // The lambda captures the Activity, container and callback. If the config arrives
                // later, the load still runs with them unless releaseBannerAd has unregistered the
                // callback first.
                loadBannerAd(context, adPosId, container, height, callBack)
            }
            GMMediationAdSdk.registerConfigCallback(mBannerSettingConfigCallback)
        }
    }

    /**
     * 加载横幅广告
     */
    private fun loadBannerAd(
        context: Activity,
        adPosId: String,
        container: ViewGroup,
        height: Int,
        callBack: BaseAdCallBack?
    ) {
        // Each load destroys the banner it replaces, so releaseBannerAd is left with the latest.
        mTTBannerViewAd?.destroy()
        // The banner is bound to the Activity and ad unit id, and its listener is set before the
        // request starts.
        mTTBannerViewAd = GMBannerAd(context, adPosId)
        mTTBannerViewAd?.setAdBannerListener(bannerAdListener(callBack))
        //设置请求参数
        val builder = GMAdSlotBanner.Builder()
            .setBannerSize(6)
            .setImageAdSize(600, height)
            .setRefreshTime(30)
            .setAllowShowCloseBtn(true) //允许显示关闭按钮
        // The slot uses the fixed banner size 6, an image size of 600 by the caller's height and a
        // refresh time of 30. Download type 1 is added only with OPEN_DOWNLOAD_DIALOG.
        // bannerAdLoadCallback is given this plugin, so it can read the banner through bannerView.
        if (AdConfig.OPEN_DOWNLOAD_DIALOG) {
            builder.setDownloadType(1)
        }
        //请求广告
        mTTBannerViewAd?.loadAd(builder.build(),
            bannerAdLoadCallback(callBack, container, this))
    }

    /** The view of the banner loaded last, for bannerAdLoadCallback. */
    internal fun bannerView() = mTTBannerViewAd?.bannerView

    /**
     * 显示激励视频
     * @param context 上下文
     * @param adPosId 广告id
     */
    override fun showRewardVideoAd(context: Activity, adPosId: String, callBack: RewardVideoAdCallBack) {
        // A new LoadingDialog is created and shown on every call, before the config check. It
        // therefore stays up while waiting for the config and during loading, until a rewarded
        // callback or the full-screen error path cancels it.
        mLoadingDialog = LoadingDialog(context)
        mLoadingDialog?.show()
        // Resetting here gives each new request a fresh retry budget. The retries run through
        // loadRewardAd, which leaves the counter alone.
        rewardErrorTimes = 0
        if (GMMediationAdSdk.configLoadSuccess()) {
            KLog.e("showRewardVideoAd load ad 当前config配置存在，直接加载广告")
            loadRewardAd(context, adPosId, callBack)
        } else {
            //config 未加载完成时注册回调，在回调中加载广告
            KLog.e("showRewardVideoAd load ad 当前config配置不存在，正在请求config配置....")
            // Same replace-then-register pattern as the banner. Only the latest waiting rewarded
            // request stays registered, and releaseRewardVideoAd can unregister it.
            GMMediationAdSdk.unregisterConfigCallback(mRewardSettingConfigCallback)
            mRewardSettingConfigCallback = GMSettingConfigCallback {
                KLog.e("load ad 在config 回调中加载广告")
                loadRewardAd(context, adPosId, callBack)
            }
            GMMediationAdSdk.registerConfigCallback(mRewardSettingConfigCallback)
        }
    }

    private fun loadRewardAd(context: Activity, adUnitId: String, callBack: RewardVideoAdCallBack) {
        // Reset on each load, so a verification from an earlier ad cannot trigger a reward when
        // this one closes.
        isReward = false
        // Each attempt, retries included, creates a new GMRewardAd and stores it in the field.
        mttRewardAd = GMRewardAd(context, adUnitId)
        val builder = GMAdSlotRewardVideo.Builder()
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //广点通广告位参数
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //百度广告位参数
            .setRewardName("迷你点") //奖励的名称
            .setRewardAmount(3) //奖励的数量
            .setUserID("user123") //用户id
            .setUseSurfaceView(true) //设置渲染视频时使用SurfaceView
            .setOrientation(Configuration.ORIENTATION_PORTRAIT) //设置期望视频播放的方向，为int型
        // The fixed reward metadata (name, amount 3, user id, portrait orientation) goes into
        // every request. Download type 1 is added only with OPEN_DOWNLOAD_DIALOG.
        if (AdConfig.OPEN_DOWNLOAD_DIALOG) {
            builder.setDownloadType(1)
        }
        mttRewardAd?.loadAd(builder.build(), object : GMRewardedAdLoadCallback {
            override fun onRewardVideoLoadFail(adError: AdError) {
                // onError fires on every failed attempt, including ones that will be retried, so
                // the caller may see up to three errors for one request.
                callBack.onError("load RewardVideo AdError.code: ${adError.code} AdError.message: ${adError.message}")
                KLog.e("load RewardVideo AdError.code: ${adError.code} AdError.message: ${adError.message}")
                // The counter starts at 0 from showRewardVideoAd and is incremented after this
                // check. Failures at 0 and 1 schedule a retry after 300 ms, and the failure at 2
                // gives up, so at most three loads run.
                if (rewardErrorTimes < 2) {
                    // Handler() binds to the looper of the thread delivering this callback. The
                    // retry posts a fresh loadRewardAd with the same arguments.
                    Handler().postDelayed({
                        loadRewardAd(context, adUnitId, callBack)
                    }, 300)
                } else {
                    // Only the final failure dismisses the dialog and shows the toast. Earlier
                    // failures leave the dialog on screen through the retry.
                    mLoadingDialog?.cancel()
                    ToastUtil.show("亲亲广告看的太快了，暂时没有合适的广告呢，一会再试一下哦~")
                }
                rewardErrorTimes++
            }

            // Load success only dismisses the dialog. The ad is shown later, from
            // onRewardVideoCached, once its material is cached.
            override fun onRewardVideoAdLoad() {
                //激励视频加载成功
                mLoadingDialog?.cancel()
                KLog.e("load RewardVideo ad success !")
            }

            override fun onRewardVideoCached() {
                //素材缓存成功后设置监听并展示广告
                KLog.e("onRewardVideoCached....激励视频素材缓存成功!")
                // The listener is attached just before showRewardAd, so every playback event of
                // the shown ad reaches callBack.
                mttRewardAd!!.setRewardAdListener(object : GMRewardedAdListener {
                    override fun onRewardVerify(rewardItem: RewardItem) {
                        //奖励验证通过，关闭广告时发放奖励
                        rewardErrorTimes = 0
                        // Only records the verification. The reward itself is delivered in
                        // onRewardedAdClosed.
                        isReward = true
                        KLog.e("onRewardVerify！")
                    }

                    override fun onRewardedAdShow() {
                        // A successful show clears the failure count and the dialog before
                        // reporting onAdShow.
                        rewardErrorTimes = 0
                        mLoadingDialog?.cancel()
                        KLog.e("onRewardedAdShow 激励onRewardedAdShow！")
                        callBack.onAdShow()
                    }

                    override fun onRewardedAdShowFail(adError: AdError) {
                        //视频广告在调用show之后未能正常显示
                        val errCode = adError.thirdSdkErrorCode
                        val errMsg = adError.thirdSdkErrorMessage
                        KLog.e("onRewardedAdShowFail errCode: $errCode, errMsg: $errMsg")
                        callBack.onError("onRewardedAdShowFail errCode: $errCode, errMsg: $errMsg")
                    }

                    override fun onRewardClick() {
                        KLog.e("激励onRewardClick！")
                        callBack.onAdClicked()
                    }

                    override fun onRewardedAdClosed() {
                        mLoadingDialog?.cancel()
                        // This branch runs only if onRewardVerify fired for this ad. It calls
                        // onReward, logs ad_reward when SpRetained.isRegisterFirstDay is true and
                        // retained_ad_reward otherwise, then adds a show time. A close without
                        // verification only dismisses the dialog.
                        if (isReward) {
                            callBack.onReward()
                            if(SpRetained.isRegisterFirstDay(context)){
                                StatisticsHelper.onEventObject(context, "ad_reward")
                            }else{
                                StatisticsHelper.onEventObject(context, "retained_ad_reward")
                            }
                            SpAdShowTimes.addTime(context)
                        }
                        //视频广告关闭回调
                        KLog.e("激励onRewardedAdClosed！")
                    }

                    override fun onVideoComplete() {
                        //视频广告播放完毕
                        KLog.e("激励onVideoComplete！")
                    }

                    // A playback error reports onError and dismisses the dialog, but starts no
                    // retry.
                    override fun onVideoError() {
                        mLoadingDialog?.cancel()
                        //视频广告播放出错回调
                        callBack.onError("激励onVideoError！")
                        KLog.e("激励onVideoError！")
                    }

                    override fun onSkippedVideo() {
                    }
                })
                mttRewardAd!!.showRewardAd(context)
            }
        })

    }

    /**
     * 加载信息流广告
     */
    override fun loadInfoFlowAd(context: Context,
                                adPosId: String,
                                callBack: InfoFlowAdCallBack?,
                                width: Int,
                                height: Int) {
        // Same config gate as the other types, without a log line on the waiting path. The lambda
        // keeps the caller's sizes and callback until the config arrives.
        if (GMMediationAdSdk.configLoadSuccess()) {
            KLog.e("loadInfoAd")
            loadInfoAd(context, adPosId, callBack, width, height)
        } else {
            //config 未加载完成时注册回调，在回调中加载广告
            GMMediationAdSdk.unregisterConfigCallback(mInfoSettingConfigCallback)
            mInfoSettingConfigCallback = GMSettingConfigCallback {
                KLog.e("load ad 在config 回调中加载广告")
                loadInfoAd(context, adPosId, callBack, width, height)
            }
            GMMediationAdSdk.registerConfigCallback(mInfoSettingConfigCallback)
        }
    }

    private fun loadInfoAd(context: Context,
                           adPosId: String,
                           callBack: InfoFlowAdCallBack?,
                           width: Int,
                           height: Int) {
        // The field is replaced on every load, so releaseInfoFlowAd destroys only the latest
        // instance.
        mTTAdNative = GMUnifiedNativeAd(context, adPosId)

        // AdMob options: ad-choices placement 1, with multiple images and image URLs requested.
        val admobOptions = AdmobNativeAdOptions()
            .setAdChoicesPlacement(1)
            .setRequestMultipleImages(true)
            .setReturnUrlsForImageAssets(true)
        // The GDT logo is a 40 by 13 dp box pinned to the top-right corner. It is converted to
        // pixels for this context with DpAndPx.dip2px.
        val params = FrameLayout.LayoutParams(DpAndPx.dip2px(context, 40f),
            DpAndPx.dip2px(context, 13f),
            Gravity.RIGHT or Gravity.TOP)
        val gdtAdSlotGDTOption = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(params)
        // Requests style type 1 at the caller's width and height, and asks for 2 ads per load.
        val builder = GMAdSlotNative.Builder()
            .setAdmobNativeAdOptions(admobOptions)
            .setAdStyleType(1)
            .setImageAdSize(width, height)
            .setAdCount(2)
            .setGMAdSlotGDTOption(gdtAdSlotGDTOption.build())
        if (AdConfig.OPEN_DOWNLOAD_DIALOG) {
            builder.setDownloadType(1)
        }
        // infoAdLoadCallback is given this plugin, so it can reach internal members such as
        // bindInfoAdListener.
        mTTAdNative?.loadAd(builder.build(), infoAdLoadCallback(callBack, this))
    }

    /**
     * Wires one GMNativeAd to a listener from infoNativeAdListener, which receives both the
     * caller's callback and the ad itself.
     */
    internal fun bindInfoAdListener(ad: GMNativeAd, callBack: InfoFlowAdCallBack?) {
        ad.setNativeAdListener(infoNativeAdListener(callBack, ad))
    }

    /**
     * 插屏广告
     * @param context 上下文
     * @param adPosId 广告id
     */
    override fun showInsertAd(context: Activity, adPosId: String, callBack: RewardVideoAdCallBack?) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            KLog.e("load ad 当前config配置存在，直接加载广告")
            loadInteractionAd(context, adPosId, callBack)
        } else {
            //config 未加载完成时注册回调，在回调中加载广告
            KLog.e("load ad 当前config配置不存在，正在请求config配置....")
            GMMediationAdSdk.unregisterConfigCallback(mInsertSettingConfigCallback)
            mInsertSettingConfigCallback = GMSettingConfigCallback {
                KLog.e("load ad 在config 回调中加载广告")
                loadInteractionAd(context, adPosId, callBack)
            }
            GMMediationAdSdk.registerConfigCallback(mInsertSettingConfigCallback)
        }
    }

    private fun loadInteractionAd(context: Activity, adPosId: String, callBack: RewardVideoAdCallBack?) {
        // Each attempt, retries from onInteractionAdError included, stores a new GMInterstitialAd
        // here. The callbacks below read the field, not a local copy.
        mInterstitialAd = GMInterstitialAd(context, adPosId)
        //设置插屏广告请求参数
        val builder = GMAdSlotInterstitial.Builder()
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //百度广告位参数
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //广点通广告位参数
        if (AdConfig.OPEN_DOWNLOAD_DIALOG) {
            builder.setDownloadType(1)
        }
        //load广告
        mInterstitialAd?.loadAd(builder.build(), object : GMInterstitialAdLoadCallback {
            // Load failure goes through onInteractionAdError, which reports it and may reload at
            // once.
            override fun onInterstitialLoadFail(adError: AdError) {
                //加载广告失败
                KLog.e("load interaction ad error : " + adError.code + "," + adError.message)
                onInteractionAdError(context, adPosId, callBack, "load interaction ad error : " + adError.code + "," + adError.message)
            }

            override fun onInterstitialLoad() {
                KLog.e("onInterstitialLoad")
                // The field is reread here, so a releaseInsertAd that nulled it in the meantime is
                // caught. A null or not-ready ad counts as a failure toward the retry budget.
                if (mInterstitialAd == null) {
                    onInteractionAdError(context, adPosId, callBack, "mInterstitialAd is null")
                    return
                }
                if (mInterstitialAd!!.isReady) {
                    //广告加载成功并展示
                    mInterstitialAd!!.setAdInterstitialListener(object : GMInterstitialAdListener {
                        override fun onInterstitialShow() {
                            KLog.e("插屏广告onInterstitialShow")
                            mInterstitialErrorTimes = 0
                            callBack?.onAdShow()
                        }

                        override fun onInterstitialShowFail(adError: AdError) {
                            //插屏广告展示失败回调
                            KLog.e("插屏广告展示失败onInterstitialShowFail")
                            onInteractionAdError(context, adPosId, callBack, adError.message)
                        }

                        override fun onInterstitialAdClick() {
                            KLog.e("插屏广告onInterstitialAdClick")
                            callBack?.onAdClicked()
                        }

                        // Closing is reported through onReward. No reward verification is involved
                        // for this ad type.
                        override fun onInterstitialClosed() {
                            //插屏广告关闭回调
                            callBack?.onReward()
                            KLog.e("插屏广告onInterstitialClosed")
                        }

                        override fun onAdOpened() {
                            KLog.e("插屏广告onAdOpened")
                        }

                        override fun onAdLeftApplication() {
                            KLog.e("插屏广告onAdLeftApplication")
                        }
                    })
                    // The ad is shown straight from the load callback once ready, so callers have
                    // no separate show step.
                    mInterstitialAd!!.showAd(context)
                } else {
                    onInteractionAdError(context, adPosId, callBack, "mInterstitialAd is is no ready")
                }
            }
        })
    }

    /**
     * Every failure reaches callBack.onError. The pre-increment retries at once when the count
     * becomes 1 or 2 and stops at 3. The count resets only on a successful show, so after three
     * failures each later showInsertAd gets a single attempt until an ad shows.
     */
    private fun onInteractionAdError(context: Activity, adPosId: String, callBack: RewardVideoAdCallBack?, errorMessage: String) {
        callBack?.onError(errorMessage)
        if (++mInterstitialErrorTimes <= 2) {
            loadInteractionAd(context, adPosId, callBack)
        }
    }

    /**
     * The pending native config callback is unregistered before the ad is destroyed, so a config
     * arriving later starts no new load. Exceptions are caught and printed.
     */
    override fun releaseInfoFlowAd() {
        try {
            GMMediationAdSdk.unregisterConfigCallback(mInfoSettingConfigCallback)
            mTTAdNative?.destroy()
            mTTAdNative = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same order as the native release. Clearing the field makes a later bannerView() return null.
     */
    override fun releaseBannerAd() {
        try {
            GMMediationAdSdk.unregisterConfigCallback(mBannerSettingConfigCallback)
            if (mTTBannerViewAd != null) {
                mTTBannerViewAd?.destroy()
                mTTBannerViewAd = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clearing mInterstitialAd makes a still-pending onInterstitialLoad hit its null check and go
     * through onInteractionAdError.
     */
    override fun releaseInsertAd() {
        try {
            GMMediationAdSdk.unregisterConfigCallback(mInsertSettingConfigCallback)
            if (mInterstitialAd != null) {
                mInterstitialAd?.destroy()
                mInterstitialAd = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Drops the pending rewarded config callback and destroys the current rewarded ad. The loading
     * dialog is not touched here.
     */
    override fun releaseRewardVideoAd() {
        try {
            //销毁广告
            GMMediationAdSdk.unregisterConfigCallback(mRewardSettingConfigCallback)
            mttRewardAd?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the four per-type releases in turn. Each catches its own exceptions, so one failing
     * does not stop the rest.
     */
    override fun release() {
        releaseRewardVideoAd()
        releaseInsertAd()
        releaseInfoFlowAd()
        releaseBannerAd()
    }

    /**
     * fromRewardVideo and showLoading are only carried through to onInterstitialFullAdError. There
     * they choose between a retry and a toast.
     */
    override fun showInsertFullAd(context: Activity,
                                  adPosId: String,
                                  callBack: RewardVideoAdCallBack?,
                                  fromRewardVideo: Boolean,
                                  showLoading: Boolean) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            KLog.e("load ad 当前config配置存在，直接加载广告")
            loadInterstitialFullAd(context, adPosId, callBack, fromRewardVideo, showLoading)
        } else {
            //config 未加载完成时注册回调，在回调中加载广告
            KLog.e("load ad 当前config配置不存在，正在请求config配置....")
            GMMediationAdSdk.unregisterConfigCallback(mNewInsertSettingConfigCallback)
            mNewInsertSettingConfigCallback = GMSettingConfigCallback {
                KLog.e("load ad 在config 回调中加载广告")
                loadInterstitialFullAd(context, adPosId, callBack, fromRewardVideo, showLoading)
            }
            GMMediationAdSdk.registerConfigCallback(mNewInsertSettingConfigCallback)
        }
    }

    private fun loadInterstitialFullAd(context: Activity,
                                       adPosId: String,
                                       callBack: RewardVideoAdCallBack?,
            fromRewardVideo: Boolean,
            showLoading: Boolean) {
        // The field is replaced on every attempt, and onInterstitialFullAdLoad checks it for null
        // and readiness before showing.
        mInterstitialFullAd = GMInterstitialFullAd(context, adPosId)
        //创建全屏广告请求参数
        val adSlot = GMAdSlotInterstitialFull.Builder()
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //百度广告位参数
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //广点通广告位参数
            .setImageAdSize(600, 600)
            .setVolume(0.5f) //广告的音量
            .setUserID("user123") //用户id
            .setRewardName("迷你点") //奖励的名称
            .setRewardAmount(1) //奖励的数量
            .setOrientation(Configuration.ORIENTATION_PORTRAIT) //设置期望视频播放的方向，为int型
            .build()

        //加载全屏广告
        mInterstitialFullAd?.loadAd(adSlot, object : GMInterstitialFullAdLoadCallback {
            // Load failures, show failures and video errors all go through
            // onInterstitialFullAdError, which decides whether to retry.
            override fun onInterstitialFullLoadFail(adError: AdError) {
                onInterstitialFullAdError(context, adPosId, callBack, adError.message, fromRewardVideo, showLoading)
            }

            override fun onInterstitialFullAdLoad() {
                //广告物料加载成功，在成功后再进行展示
                if (mInterstitialFullAd != null && mInterstitialFullAd!!.isReady) {
                    //设置全屏广告交互回调
                    mInterstitialFullAd?.setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
                        override fun onInterstitialFullShow() {
                            KLog.e("onInterstitialFullShow")
                            // A successful show clears the failure count and cancels
                            // mLoadingDialog. This flow never creates that dialog, so it only
                            // dismisses one left by showRewardVideoAd.
                            mNewInsertErrorTimes = 0
                            mLoadingDialog?.cancel()
                            callBack?.onAdShow()
                        }

                        override fun onInterstitialFullShowFail(adError: AdError) {
                            //广告展示失败回调
                            onInterstitialFullAdError(context, adPosId, callBack, adError.message, fromRewardVideo, showLoading)
                        }

                        override fun onInterstitialFullClick() {
                            KLog.e("onInterstitialFullClick")
                            callBack?.onAdClicked()
                        }

                        override fun onInterstitialFullClosed() {
                            KLog.e("onInterstitialFullClosed")
                            // Closing is reported as onReward, and onRewardVerify below is empty,
                            // so no verification gates it.
                            callBack?.onReward()
                        }

                        override fun onAdOpened() {
                        }

                        override fun onAdLeftApplication() {}

                        override fun onRewardVerify(rewardItem: RewardItem) {
                            //视频广告奖励回调
                        }

                        override fun onVideoComplete() {
                            //视频广告播放完毕
                            KLog.e("onVideoComplete")
                        }

                        override fun onVideoError() {
                            //视频广告播放失败回调
                            onInterstitialFullAdError(context, adPosId, callBack, "full insert error", fromRewardVideo, showLoading)
                        }

                        override fun onSkippedVideo() {
                        }
                    })
                    mInterstitialFullAd?.showAd(context)
                } else {
                    onInterstitialFullAdError(context, adPosId, callBack, "mInterstitialFullAd is no ready", fromRewardVideo, showLoading)
                }
            }

            override fun onInterstitialFullCached() {
            }
        })
    }

    /**
     * With fromRewardVideo set, nothing is retried and callBack gets no error; a centred toast
     * appears only if showLoading is true. Otherwise the counter starts at 0 and is incremented
     * after the check. Failures at 0 and 1 retry after 300 ms, and the failure at 2 calls onError,
     * so the caller hears once after three attempts.
     */
    private fun onInterstitialFullAdError(context: Activity,
                                          adPosId: String,
                                          callBack: RewardVideoAdCallBack?,
                                          errorMessage: String,
                                          fromRewardVideo: Boolean,
            showLoading: Boolean) {
        KLog.e("onInterstitialFullAdError==$errorMessage")
        mLoadingDialog?.cancel()
        if (fromRewardVideo) {
            if (showLoading) {
                ToastUtil.showAtCenter("亲亲广告看的太快了，暂时没有合适的广告呢，一会再试一下哦~")
            }
        } else {
            if (mNewInsertErrorTimes < 2) {
                // Handler() binds to the current thread's looper. The retry reuses all the
                // original arguments, flags included.
                Handler().postDelayed({
                    loadInterstitialFullAd(context, adPosId, callBack, fromRewardVideo, showLoading)
                }, 300)
            }else{
                callBack?.onError(errorMessage)
            }
            mNewInsertErrorTimes++
        }
    }
}
