/*
 * Reads and changes the user's activity points on the backend through ModelRequest. Each returned
 * total is saved locally, and the application's copy is refreshed before the caller's callback
 * runs.
 */
package com.pritania.model;

import android.content.Context;

import com.pritania.BaseApplication;
import com.pritania.cache.SpActive;
import com.pritania.cache.user.SpUser;
import com.pritania.core.login.LoginActivity;
import com.pritania.entity.ActiveBean;
import com.pritania.http.HttpAPI;
import com.pritania.plugs.Callable;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's activity points on the backend.
 */
public class ActiveModel {
    /**
     * Values sent as the type parameter, telling the backend the source of the change.
     */
    public static final String TYPE_ACTIVE_FREE = "1";
    public static final String TYPE_ACTIVE_MINE_VIDEO = "2";
    public static final String TYPE_ACTIVE_DAILY_MISSION = "3";
    public static final String TYPE_ACTIVE_LUCKY_WHEEL = "4";
    public static final String TYPE_ACTIVE_DETAINMENT = "5";
    public static final String TYPE_ACTIVE_SCORE_EXCHANGE = "6";
    public static final String TYPE_SCORE_ACTIVE_EXCHANGE = "7";

    private static final ActiveModel INSTANCE = new ActiveModel();

    public static ActiveModel getInstance() {
        return INSTANCE;
    }

    /**
     * A null bean, from an empty body, skips the save, but the callback still runs with null, so
     * callers must handle it.
     */
    private static void store(ActiveBean bean, Callable<ActiveBean> callable) {
        if (bean != null) {
            SpActive.saveActive(bean.getActivity());
            BaseApplication.updateActive();
        }
        if (callable != null) {
            callable.call(bean);
        }
    }

    /**
     * Adds (add true) or spends count activity; a user who is not logged in logs in first and the
     * change follows.
     */
    public void addActiveCheckLogin(Context context, String type, int count, boolean add, Callable<ActiveBean> callable) {
        if (!SpUser.checkLogin()) {
            // After login, the same call is repeated with the same arguments, so it checks login
            // again before posting.
            LoginActivity.start(context, () -> addActiveCheckLogin(context, type, count, add, callable));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("activity", String.valueOf(count));
        // add is sent as the text true or false. No failure path is passed, so on a reply other
        // than 1 the backend's message is shown and the callback is not called.
        params.put("add", String.valueOf(add));
        ModelRequest.post(HttpAPI.URL_ADD_ACTIVITY, params, ActiveBean.class, bean -> store(bean, callable), null);
    }

    public void getUserActivity(Callable<ActiveBean> callable) {
        ModelRequest.post(HttpAPI.URL_GET_USER_ACTIVITY, new HashMap<>(), ActiveBean.class, bean -> store(bean, callable), null);
    }
}
