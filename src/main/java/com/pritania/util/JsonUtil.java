/*
 * Serialises objects to JSON and back through one shared Gson instance, which both methods reuse.
 */
package com.pritania.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String obj2Json(Object object) {
        return GSON.toJson(object);
    }

    /** null for empty or broken JSON. */
    public static <T> T json2Bean(String json, Class<T> clazz) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
