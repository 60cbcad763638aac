/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Collections;

public class GMUnifiedNativeAd {
    private final Context context;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        GMMediationAdSdk.post(() -> callback.onAdLoaded(Collections.singletonList(new GMNativeAd(context))));
    }

    public void destroy() {
    }
}
