/*
 * Wraps the sign-in endpoints in one eager singleton; each method posts an empty map and passes
 * the parsed reply or the error to the caller's CommonCallBack. Signing and the make-up sign-in
 * return a SignResultBean, while reading the state and giving up the make-up return a
 * SignDataBean.
 */
package com.pritania.model;

import android.content.Context;

import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.http.CommonCallBack;
import com.pritania.http.HttpAPI;

import java.util.HashMap;

/**
 * The 7-day sign-in on the backend: today's sign-in, the make-up sign-in and giving it up.
 */
public class SignInModel {
    private static final SignInModel INSTANCE = new SignInModel();

    public static SignInModel getInstance() {
        return INSTANCE;
    }

    public void sign(Context context, CommonCallBack<SignResultBean> callBack) {
        ModelRequest.post(HttpAPI.URL_SIGN, new HashMap<>(), SignResultBean.class, callBack::onCallBack, callBack::onError);
    }

    public void supSign(Context context, CommonCallBack<SignResultBean> callBack) {
        ModelRequest.post(HttpAPI.URL_SUP_SIGN, new HashMap<>(), SignResultBean.class, callBack::onCallBack, callBack::onError);
    }

    public void getSigns(Context context, CommonCallBack<SignDataBean> callBack) {
        ModelRequest.post(HttpAPI.URL_GET_SIGN, new HashMap<>(), SignDataBean.class, callBack::onCallBack, callBack::onError);
    }

    public void giveUpSupSign(Context context, CommonCallBack<SignDataBean> callBack) {
        // Giving up replies with the whole sign-in data, so the caller can redraw without calling
        // getSigns separately.
        ModelRequest.post(HttpAPI.URL_GIVE_UP_SUP, new HashMap<>(), SignDataBean.class, callBack::onCallBack, callBack::onError);
    }
}
