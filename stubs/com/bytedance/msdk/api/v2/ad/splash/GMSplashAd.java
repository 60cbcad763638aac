/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed (unless a test asks a splash load to fail), a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/** The splash shows a placeholder for one second, then reports that it was dismissed. */
public class GMSplashAd {
    /** Loads fail while this is above zero; only a test sets it, to try the app's retry. */
    public static int failLoads;

    private final Activity activity;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMNetworkRequestInfo info, GMSplashAdLoadCallback callback) {
        if (failLoads > 0) {
            failLoads--;
            GMMediationAdSdk.post(() -> callback.onSplashAdLoadFail(new AdError(-1, "no fill")));
            return;
        }
        GMMediationAdSdk.post(callback::onSplashAdLoadSuccess);
    }

    public void showAd(ViewGroup container) {
        container.removeAllViews();
        container.addView(GMMediationAdSdk.placeholder(activity, "开屏"));
        if (listener != null) {
            GMMediationAdSdk.post(listener::onAdShow);
            GMMediationAdSdk.postDelayed(listener::onAdDismiss, 1000);
        }
    }
}
