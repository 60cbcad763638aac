/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed (unless a test asks a rewarded video load to fail), a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/** A rewarded video that loads, shows, reports its reward as verified and closes. */
public class GMRewardAd {
    /** Loads fail while this is above zero; only a test sets it, to try what the app does then. */
    public static int failLoads;

    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        if (failLoads > 0) {
            failLoads--;
            GMMediationAdSdk.post(() -> callback.onRewardVideoLoadFail(new AdError(-1, "no fill")));
            return;
        }
        GMMediationAdSdk.post(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        if (l == null) {
            return;
        }
        GMMediationAdSdk.post(() -> {
            l.onRewardedAdShow();
            l.onRewardVerify(new RewardItem("reward", 1));
            l.onVideoComplete();
            l.onRewardedAdClosed();
        });
    }

    public void destroy() {
        listener = null;
    }
}
