/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.AdmobNativeAdOptions;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

public class GMAdSlotNative {
    public static class Builder {
        public Builder setAdmobNativeAdOptions(AdmobNativeAdOptions options) { return this; }
        public Builder setAdStyleType(int type) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption gdt) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public GMAdSlotNative build() { return new GMAdSlotNative(); }
    }
}
