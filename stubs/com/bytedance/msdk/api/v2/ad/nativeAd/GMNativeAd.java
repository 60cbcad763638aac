/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class GMNativeAd {
    private final View view;
    private GMNativeExpressAdListener listener;

    GMNativeAd(Context context) {
        view = GMMediationAdSdk.placeholder(context, "信息流");
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        if (listener != null) {
            GMMediationAdSdk.post(() -> listener.onRenderSuccess(-1, -2));
        }
    }

    public View getExpressView() {
        return view;
    }
}
