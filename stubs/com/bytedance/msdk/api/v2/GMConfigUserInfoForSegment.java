/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMConfigUserInfoForSegment {
    public void setChannel(String channel) {
    }

    public void setSubChannel(String subChannel) {
    }

    public void setCustomInfos(Map<String, String> customInfos) {
    }
}
