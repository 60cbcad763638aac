/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** The config is "loaded" as soon as the SDK is initialized; waiting callbacks then run. */
    public static void initialize(Context context, GMAdConfig config) {
        configLoaded = true;
        List<GMSettingConfigCallback> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        for (GMSettingConfigCallback callback : waiting) {
            post(callback::configLoad);
        }
    }

    public static void initUnityForBanner(Activity activity) {
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (configLoaded) {
            post(callback::configLoad);
        } else {
            callbacks.add(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }

    /** Ad events are delivered later on the main thread, as the real SDK does. */
    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    /** The placeholder a shown ad puts on screen: a grey box that says it is an ad. */
    public static View placeholder(Context context, String what) {
        TextView view = new TextView(context);
        view.setText("广告 · " + what);
        view.setContentDescription("ad");
        view.setTag("ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setMinHeight(120);
        return view;
    }
}
