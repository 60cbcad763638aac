/*
 * Sends the puzzle-piece requests, each a POST through ModelRequest whose parsed body goes to the
 * caller's callback. Requests that pass callBack::onError let the caller handle a reply other than
 * 1 or a network error; the others only show the backend's message.
 */
package com.pritania.model;

import android.app.Activity;

import com.pritania.entity.LastDrawInfoBean;
import com.pritania.entity.LastExchangeFragmentBean;
import com.pritania.http.CommonCallBack;
import com.pritania.http.HttpAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * The puzzle-piece exchange and its draw on the backend.
 */
public class FragmentModel {
    private static final FragmentModel INSTANCE = new FragmentModel();

    public static FragmentModel getInstance() {
        return INSTANCE;
    }

    public void getLastDrawInfo(CommonCallBack<LastDrawInfoBean> callBack) {
        ModelRequest.post(HttpAPI.URL_GET_LAST_DRAW_INFO, new HashMap<>(), LastDrawInfoBean.class, callBack::onCallBack, callBack::onError);
    }

    public void getLastExchangeFragment(Activity activity, CommonCallBack<LastExchangeFragmentBean> callBack) {
        ModelRequest.post(HttpAPI.URL_GET_LAST_EXCHANGE_FRAGMENT, new HashMap<>(), LastExchangeFragmentBean.class,
                callBack::onCallBack, callBack::onError);
    }

    /** Swaps a queued exchange for a draw of its product's pieces. */
    public void drawFragment(int queueId, CommonCallBack<LastExchangeFragmentBean> callBack) {
        Map<String, String> params = new HashMap<>();
        // The queue entry's id is sent as id, while the other requests here key on pid.
        params.put("id", String.valueOf(queueId));
        // There is no failure path, so on a reply other than 1 the backend's message is shown and
        // callBack hears nothing.
        ModelRequest.post(HttpAPI.URL_DRAW_FRAGMENT, params, LastExchangeFragmentBean.class, callBack::onCallBack, null);
    }

    public void getExchangeFragment(int pid, CommonCallBack<LastExchangeFragmentBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(pid));
        ModelRequest.post(HttpAPI.URL_GET_EXCHANGE_FRAGMENT, params, LastExchangeFragmentBean.class, callBack::onCallBack, callBack::onError);
    }

    /** Compounds all pieces of a product into an exchange of it. */
    public void takeFragment(int pid, com.pritania.plugs.CommonCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(pid));
        // This callBack is the plugs variant, told only that the request succeeded; the body is
        // dropped.
        ModelRequest.post(HttpAPI.URL_TAKE_FRAGMENT, params, Object.class, body -> callBack.callBack(), null);
    }
}
