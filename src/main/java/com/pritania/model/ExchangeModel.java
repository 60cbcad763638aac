package com.pritania.model;

import android.app.Activity;

import com.pritania.entity.MyExchangeBean;
import com.pritania.http.CommonCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.plugs.NormalCallBack;

import java.util.HashMap;

/**
 * The user's exchanges on the backend.
 */
public class ExchangeModel {
    private static final ExchangeModel INSTANCE = new ExchangeModel();

    public static ExchangeModel getInstance() {
        return INSTANCE;
    }

    public void getExchangeList(Activity activity, boolean showLoading, CommonCallBack<MyExchangeBean> callBack) {
        ModelRequest.post(HttpAPI.URL_GET_EXCHANGE_LIST, new HashMap<>(), MyExchangeBean.class, callBack::onCallBack, callBack::onError);
    }

    /** onCall when an exchange waits in the queue, onError otherwise. */
    public void hasTowerCount(NormalCallBack callBack) {
        ModelRequest.post(HttpAPI.URL_HAS_TOWER_COUNT, new HashMap<>(), Integer.class, count -> {
            if (count != null && count > 0) {
                callBack.onCall();
            } else {
                callBack.onError("no tower");
            }
        }, () -> callBack.onError("request failed"));
    }
}
