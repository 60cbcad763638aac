/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/** Loads at once, shows a moment and closes. */
public class GMInterstitialAd {
    private boolean ready;
    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        GMMediationAdSdk.post(() -> {
            ready = true;
            callback.onInterstitialLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        GMInterstitialAdListener l = listener;
        ready = false;
        if (l != null) {
            GMMediationAdSdk.post(() -> {
                l.onInterstitialShow();
                l.onInterstitialClosed();
            });
        }
    }

    public void destroy() {
        listener = null;
    }
}
