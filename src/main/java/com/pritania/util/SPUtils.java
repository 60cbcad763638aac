/*
 * Stores and reads values in one private preferences file. The stored type follows the Java type
 * of the object given. The key-only overloads use the context saved by initContext, so initContext
 * must run before any of them. Doubles have no preference type of their own and pass through
 * strings.
 */
package com.pritania.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by key; a value comes back with the type of the default given.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";
    private static Context sContext;

    public static void initContext(Context context) {
        // Only the application context is kept, so this static field holds no activity.
        sContext = context.getApplicationContext();
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        put(sContext, key, object);
    }

    public static Object get(String key, Object defaultObject) {
        return get(sContext, key, defaultObject);
    }

    public static void remove(String key) {
        sp(sContext).edit().remove(key).apply();
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Double) {
            // A Double is stored as its text, e.g. 2.5 as "2.5", and get parses it back with
            // Double.valueOf.
            editor.putString(key, String.valueOf(object));
        } else {
            // Any other object, such as a String, is stored by toString; null is passed on as
            // null.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk in the background, while the new value is readable at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // The default decides which typed getter runs; a key stored with another type makes that
        // getter throw ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Double) {
            String value = sp.getString(key, null);
            // A missing key returns the given default Double itself.
            return value == null ? defaultObject : Double.valueOf(value);
        }
        // Any other default, null included, is read as a String.
        return sp.getString(key, (String) defaultObject);
    }
}
