/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial {
    public static class Builder {
        public Builder setGMAdSlotBaiduOption(com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption baidu) { return this; }
        public Builder setGMAdSlotGDTOption(com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption gdt) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public GMAdSlotInterstitial build() { return new GMAdSlotInterstitial(); }
    }
}
