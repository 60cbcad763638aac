/* Stand-in for the UMeng share and third-party sign-in SDK (com.umeng.socialize), which no registry serves: a share or sign-in service, so the board and the sign-in report straight back to the listener. */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<String, String> KEYS = new HashMap<>();

    public static void setWeixin(String id, String secret) {
        KEYS.put("weixin", id);
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String id, String key) {
        KEYS.put("qq", id);
    }

    public static void setQQFileProvider(String authority) {
    }
}
