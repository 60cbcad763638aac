package com.pritania.model;

import android.app.Activity;

import com.pritania.entity.LastDrawInfoBean;
import com.pritania.entity.LastExchangeFragmentBean;
import com.pritania.http.CommonCallBack;
import com.pritania.http.HttpAPI;

import java.util.HashMap;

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
}
