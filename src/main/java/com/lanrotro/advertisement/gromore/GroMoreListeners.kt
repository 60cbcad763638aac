/*
 * Adapts the ad SDK's splash, banner and native listener interfaces to the app's callbacks,
 * turning SDK errors into text messages that name the ad kind, the stage, and the SDK's code and
 * message. A splash loads through splashAdLoadCallback, which shows the ad in the container on
 * success; splashAdListener then reports show, click, dismiss and skip. The banner and info-flow
 * load callbacks reach back into the GroMorePlug, for the loaded banner view or to bind a listener
 * per ad. An info-flow ad reaches the app only after it renders. Banner and info-flow callbacks
 * may be null, and then events are dropped.
 */
package com.lanrotro.advertisement.gromore

import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.lanrotro.advertisement.callback.BaseAdCallBack
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack
import com.lanrotro.log.KLog

/**
 * The listeners and load callbacks that GroMorePlug hands to the SDK: each passes the SDK's events
 * on to the app's callback.
 */
internal fun splashAdListener(callBack: SplashAdCallBack) = object : GMSplashAdListener {
    override fun onAdClicked() = callBack.onAdClicked()
    override fun onAdDismiss() = callBack.onAdDismissed()
    override fun onAdShow() = callBack.onAdShow()
    override fun onAdShowFail(adError: AdError) = callBack.onError("splash show fail: ${adError.code} ${adError.message}")
    // A skip is reported the same way as a normal dismissal, so the app cannot tell the two apart.
    override fun onAdSkip() = callBack.onAdDismissed()
}

internal fun splashAdLoadCallback(callBack: SplashAdCallBack, splashAd: GMSplashAd, adContainer: ViewGroup) =
    object : GMSplashAdLoadCallback {
        // A timeout carries no AdError, so it is reported with a fixed message.
        override fun onAdLoadTimeout() = callBack.onError("splash load timeout")
        override fun onSplashAdLoadFail(adError: AdError) = callBack.onError("splash load fail: ${adError.code} ${adError.message}")
        // A successful load only shows the ad in the given container; the app's callback is not
        // called at this point.
        override fun onSplashAdLoadSuccess() = splashAd.showAd(adContainer)
    }

internal fun bannerAdListener(callBack: BaseAdCallBack?) = object : GMBannerAdListener {
    override fun onAdClicked() { callBack?.onAdClicked() }
    // Close, open and leaving the app are ignored, because BaseAdCallBack has no matching events.
    override fun onAdClosed() {}
    override fun onAdLeftApplication() {}
    override fun onAdOpened() {}
    override fun onAdShow() { callBack?.onAdShow() }
    override fun onAdShowFail(adError: AdError) { callBack?.onError("banner show fail: ${adError.code} ${adError.message}") }
}

/** On load the banner view of the plug's current banner goes into the container. */
internal fun bannerAdLoadCallback(callBack: BaseAdCallBack?, container: ViewGroup, plug: GroMorePlug) =
    object : GMBannerAdLoadCallback {
        // Load failures are logged as well as passed on; show failures are only passed on.
        override fun onAdFailedToLoad(adError: AdError) {
            KLog.e("banner load fail: ${adError.code} ${adError.message}")
            callBack?.onError("banner load fail: ${adError.code} ${adError.message}")
        }

        override fun onAdLoaded() {
            // If the plug has no banner view at this point, the loaded event is dropped silently
            // and the app's callback hears nothing.
            val view = plug.bannerView() ?: return
            // Clearing first keeps a single banner in the container when the slot is loaded again.
            container.removeAllViews()
            container.addView(view)
        }
    }

internal fun infoAdLoadCallback(callBack: InfoFlowAdCallBack?, plug: GroMorePlug) = object : GMNativeAdLoadCallback {
    // One load may deliver several ads. Each one is bound to the app's callback through the plug
    // before render is requested, and each is rendered on its own.
    override fun onAdLoaded(ads: List<GMNativeAd>) {
        for (ad in ads) {
            plug.bindInfoAdListener(ad, callBack)
            ad.render()
        }
    }

    override fun onAdLoadedFail(adError: AdError) {
        callBack?.onError("info flow load fail: ${adError.code} ${adError.message}")
    }
}

/**
 * Built for one ad, so onRenderSuccess can hand out that ad's expressView. Clicks and shows are
 * not passed on, because InfoFlowAdCallBack has no such methods.
 */
internal fun infoNativeAdListener(callBack: InfoFlowAdCallBack?, ad: GMNativeAd) = object : GMNativeExpressAdListener {
    override fun onAdClick() {}
    override fun onAdShow() {}
    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        callBack?.onError("info flow render fail: $code $msg")
    }

    // The app gets the view only after render succeeds; the rendered width and height are ignored.
    override fun onRenderSuccess(width: Float, height: Float) {
        callBack?.onAdLoaded(ad.expressView)
    }
}
