package com.pritania.cache.token;

import com.pritania.util.SPUtils;

/**
 * The session token from login; empty when there is none.
 */
public class SpToken {
    public static String getToken() {
        return (String) SPUtils.get("token", "");
    }

    public static void saveToken(String token) {
        SPUtils.put("token", token == null ? "" : token);
    }
}
