/*
 * Runs QQ or WeChat login through UMShareAPI and turns the SDK's reply into a
 * ThreePlatformAuthListener call. login starts the platform's authorisation and the user-info
 * fetch. The host activity must forward its onActivityResult here so the SDK can deliver the
 * reply.
 */
package com.pritania.plugs.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * QQ and WeChat sign-in through UMeng.
 */
public class UmThreePlatformAuthManager {
    /**
     * Must be an Activity: login casts it, and any other context throws ClassCastException.
     */
    private final Context context;

    public UmThreePlatformAuthManager(Context context) {
        this.context = context;
    }

    public void login(LoginPlatform platform, ThreePlatformAuthListener listener) {
        // QQ selects SHARE_MEDIA.QQ; every other value, Tourist included, selects WEIXIN.
        SHARE_MEDIA media = platform == LoginPlatform.QQ ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN;
        UMShareAPI.get(context).getPlatformInfo((Activity) context, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share, int action, Map<String, String> data) {
                // The entity is built from the uid, name and iconurl entries of the SDK's map and
                // tagged with the platform the caller asked for.
                listener.onAuthComplete(new ThreePlatformUserInfoEntity(data.get("uid"), data.get("name"), data.get("iconurl"), platform));
            }

            @Override
            public void onError(SHARE_MEDIA share, int action, Throwable t) {
                listener.onAuthError();
            }

            @Override
            public void onCancel(SHARE_MEDIA share, int action) {
                listener.onAuthCancel();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}
