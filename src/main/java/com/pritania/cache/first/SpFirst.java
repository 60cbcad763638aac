package com.pritania.cache.first;

import com.pritania.util.SPUtils;

/**
 * Whether the privacy disclaimer was agreed to.
 */
public class SpFirst {
    public static boolean isKnow() {
        return (boolean) SPUtils.get("i_know", false);
    }

    public static void saveIKnow(boolean know) {
        SPUtils.put("i_know", know);
    }
}
