/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    public static class Builder {
        public Builder setGMAdSlotGDTOption(com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption gdt) { return this; }
        public Builder setGMAdSlotBaiduOption(com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption baidu) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setUseSurfaceView(boolean use) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public GMAdSlotRewardVideo build() { return new GMAdSlotRewardVideo(); }
    }
}
