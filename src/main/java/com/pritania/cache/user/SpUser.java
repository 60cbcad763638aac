/*
 * Keeps the logged-in user as a JSON string in shared preferences. A non-empty string counts as
 * logged in; saving null stores an empty string, so checkLogin then reports logged out.
 */
package com.pritania.cache.user;

import android.text.TextUtils;

import com.pritania.plugs.login.LoginPlatform;
import com.pritania.util.JsonUtil;
import com.pritania.util.SPUtils;

/**
 * The logged-in user, kept as JSON.
 */
public class SpUser {
    public static boolean checkLogin() {
        return !TextUtils.isEmpty((String) SPUtils.get("user_info", ""));
    }

    /** Never null: a logged-out user is an empty entity. */
    public static UserInfoEntity getUserInfo() {
        UserInfoEntity entity = JsonUtil.json2Bean((String) SPUtils.get("user_info", ""), UserInfoEntity.class);
        // The fallback has empty fields and is marked as a Tourist login.
        return entity == null ? new UserInfoEntity("", "", "", "", LoginPlatform.Tourist) : entity;
    }

    public static void saveUserInfo(UserInfoEntity entity) {
        SPUtils.put("user_info", entity == null ? "" : JsonUtil.obj2Json(entity));
    }
}
