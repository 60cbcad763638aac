/*
 * Wraps the exchange-queue backend calls in one eager singleton. Each method builds a string
 * parameter map and passes it to ModelRequest.post with an HttpAPI endpoint and a reply type. The
 * parsed reply then goes to the caller's callback. Callbacks that have an error method are passed
 * it as the error consumer; the others are passed null, so only the success path reaches them. No
 * state is kept between calls.
 */
package com.pritania.model;

import android.app.Activity;
import android.content.Context;

import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.entity.FreezeRewardBean;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.entity.UserAddressBean;
import com.pritania.http.CommonCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.plugs.Callable;
import com.pritania.plugs.DefaultAddressCallBack;
import com.pritania.plugs.ExchangeHistoryListCallBack;
import com.pritania.plugs.ReceiveOlderRewardCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * The exchange queue on the backend: help, older exchanges, address, the tower reminders and the
 * high-price product.
 */
public class RankingModel {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares this
     * object, which has no fields.
     */
    private static final RankingModel INSTANCE = new RankingModel();

    public static RankingModel getInstance() {
        return INSTANCE;
    }

    public void getHighPriceProduct(String integralActivityId, CommonCallBack<HighPriceBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("activityId", integralActivityId);
        // The caller's integral activity id is sent under the key activityId.
        ModelRequest.post(HttpAPI.GET_HIGH_PRICE_PRODUCT, params, HighPriceBean.class, callBack::onCallBack, callBack::onError);
    }

    public void friendHelp(Context context, int id, com.pritania.plugs.CommonCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The int id is sent as its decimal string, e.g. 42 becomes "42".
        params.put("id", String.valueOf(id));
        // The reply is parsed as a plain Object and dropped; the no-argument callback only learns
        // that the call succeeded.
        ModelRequest.post(HttpAPI.URL_FRIEND_HELP, params, Object.class, body -> callBack.callBack(), null);
    }

    /** The sprint card moves the exchange to the front of the queue. */
    public void useSprintCard(int id, com.pritania.plugs.CommonCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        ModelRequest.post(HttpAPI.URL_USE_SPRINT_CARD, params, Object.class, body -> callBack.callBack(), null);
    }

    public void getExchangeHistoryList(ExchangeHistoryListCallBack callBack) {
        // Sends an empty map; the whole list comes back as one ExchangeHistoryBean.
        ModelRequest.post(HttpAPI.URL_GET_OLDER_EXCHANGE_LIST, new HashMap<>(), ExchangeHistoryBean.class,
                callBack::OnExchangeHistoryInfo, callBack::onError);
    }

    public void receiveOlderReward(Activity activity, String id, ReceiveOlderRewardCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        ModelRequest.post(HttpAPI.URL_RECEIVE_OLDER_REWARD, params, FreezeRewardBean.class,
                callBack::OnReceiveOlderRewardCallBack, null);
    }

    public void getUserDefaultAddress(Activity activity, DefaultAddressCallBack callBack) {
        ModelRequest.post(HttpAPI.URL_DEFAULT_ADDRESS, new HashMap<>(), UserAddressBean.class, callBack::onCallBack, callBack::onError);
    }

    public void getTowerPop(Activity activity, CommonCallBack<TowerPopEntity> callBack) {
        ModelRequest.post(HttpAPI.URL_CAN_POP_TOWER, new HashMap<>(), TowerPopEntity.class, callBack::onCallBack, callBack::onError);
    }

    /** How many exchanges wait in the queue. */
    public void hasTowerCount(Callable<Integer> callable) {
        // The count is parsed straight into an Integer and handed to the callable; no error
        // consumer is given.
        ModelRequest.post(HttpAPI.URL_HAS_TOWER_COUNT, new HashMap<>(), Integer.class, callable::call, null);
    }
}
