/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {
    public static class Builder {
        public Builder setGMAdSlotBaiduOption(com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption baidu) { return this; }
        public Builder setGMAdSlotGDTOption(com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption gdt) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public GMAdSlotInterstitialFull build() { return new GMAdSlotInterstitialFull(); }
    }
}
