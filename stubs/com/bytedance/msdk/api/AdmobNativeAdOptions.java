/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api;

public class AdmobNativeAdOptions {
    public AdmobNativeAdOptions setAdChoicesPlacement(int placement) { return this; }
    public AdmobNativeAdOptions setRequestMultipleImages(boolean multiple) { return this; }
    public AdmobNativeAdOptions setReturnUrlsForImageAssets(boolean urls) { return this; }
}
