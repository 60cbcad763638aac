/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    public static class Builder {
        public Builder setBannerSize(int size) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setRefreshTime(int seconds) { return this; }
        public Builder setAllowShowCloseBtn(boolean allow) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public GMAdSlotBanner build() { return new GMAdSlotBanner(); }
    }
}
