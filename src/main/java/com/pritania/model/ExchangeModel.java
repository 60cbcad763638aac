package com.pritania.model;

import android.app.Activity;

import com.pritania.entity.MyExchangeBean;
import com.pritania.http.CommonCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.plugs.NormalCallBack;

import java.util.HashMap;
import java.util.Map;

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

    /** The sixth sign-in day's money reward is exchanged (type 6), once in a streak. */
    public void takeSignMoney(String money, Runnable taken) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "6");
        params.put("remarks", money);
        ModelRequest.post(HttpAPI.URL_TO_EXCHANGE_GOODS, params, Object.class, body -> taken.run(), null);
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
