/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private final Activity activity;
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        bannerView = GMMediationAdSdk.placeholder(activity, "横幅");
        GMMediationAdSdk.post(callback::onAdLoaded);
    }

    /** The banner view; showing it reports onAdShow. */
    public View getBannerView() {
        if (listener != null) {
            GMMediationAdSdk.post(listener::onAdShow);
        }
        return bannerView;
    }

    public void destroy() {
        bannerView = null;
    }
}
