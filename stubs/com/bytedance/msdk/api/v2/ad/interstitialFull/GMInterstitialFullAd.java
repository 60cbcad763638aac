/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/** Loads at once, shows a moment and closes. */
public class GMInterstitialFullAd {
    private boolean ready;
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        GMMediationAdSdk.post(() -> {
            ready = true;
            callback.onInterstitialFullAdLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        GMInterstitialFullAdListener l = listener;
        ready = false;
        if (l != null) {
            GMMediationAdSdk.post(() -> {
                l.onInterstitialFullShow();
                l.onInterstitialFullClosed();
            });
        }
    }

    public void destroy() {
        listener = null;
    }
}
