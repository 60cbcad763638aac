/*
 * Wraps the points endpoints in one eager singleton. Adding, spending and reading the balance each
 * post through ModelRequest and send the ScoreBean to store. store saves the new total with
 * SpScore and has BaseApplication refresh before the caller gets the bean. A redeemed code whose
 * reward is not points is saved as activity instead. The hit-record calls return a GetHitBean, and
 * adding a record also saves it through ScoreManager.
 */
package com.pritania.model;

import android.app.Activity;
import android.content.Context;

import com.pritania.BaseApplication;
import com.pritania.cache.SpActive;
import com.pritania.cache.score.SpScore;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.ScoreBean;
import com.pritania.http.CommonCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.plugs.Callable;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's points on the backend: adding, spending, exchange codes, the balance and the
 * critical-hit record. Each change stores the new balance and refreshes the point views.
 */
public class ScoreModel {
    /** 看视频等随机奖励 */
    public static final String ID_ADD_SCORE_4 = "4";
    /** 每日任务奖励 */
    public static final String ID_ADD_SCORE_5 = "5";
    /** 游客迷你点继承 */
    public static final String ID_ADD_SCORE_INHERIT = "inherit";

    /** 迷你点 */
    public static final String TYPE_SCORE_1 = "1";
    /** 暴击迷你点 */
    public static final String TYPE_SCORE_9 = "9";
    /** 许愿迷你点 */
    public static final String TYPE_SCORE_11 = "11";
    /** 活跃度兑换迷你点 */
    public static final String TYPE_SCORE_ACTIVE_EXCHANGE = "12";
    /** 绑定手机 */
    public static final String TYPE_SCORE_BIND_PHONE = "13";
    /** 游客迷你点继承 */
    public static final String TYPE_SCORE_INHERIT = "14";

    private static final ScoreModel INSTANCE = new ScoreModel();

    public static ScoreModel getInstance() {
        return INSTANCE;
    }

    /**
     * Only a non-null bean updates the saved total and the point views; a given callable still
     * runs, even with null.
     */
    private static void store(ScoreBean bean, Callable<ScoreBean> callable) {
        if (bean != null) {
            SpScore.saveScore(bean.getAllScore());
            BaseApplication.updateScore();
        }
        if (callable != null) {
            callable.call(bean);
        }
    }

    public void addScore(Context context, String integralActivityId, String score, String type, Callable<ScoreBean> callable) {
        Map<String, String> params = new HashMap<>();
        params.put("activityId", integralActivityId);
        params.put("score", score);
        params.put("type", type);
        // Score and type are sent as given, as strings, under the keys score and type.
        ModelRequest.post(HttpAPI.URL_TAKE_INTEGRAL, params, ScoreBean.class, bean -> store(bean, callable), null);
    }

    public void consumeScore(Context context, String pid, String amount, Callable<ScoreBean> callable) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);
        params.put("amount", amount);
        // Spending posts pid and amount; the reply carries the new total, which store saves just
        // as it does for an addition.
        ModelRequest.post(HttpAPI.URL_REDUCE_INTEGRAL, params, ScoreBean.class, bean -> store(bean, callable), null);
    }

    /** Redeems an exchange code; its reward is points (type 1) or activity. */
    public void exchangeScore(Context context, String code, Callable<ScoreBean> callable) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        ModelRequest.post(HttpAPI.URL_EXCHANGE, params, ScoreBean.class, bean -> {
            // Any reply type other than 1 counts as activity: allScore, cast to int, goes to
            // SpActive, e.g. type 2 with allScore 30 saves activity 30 and leaves the saved points
            // untouched.
            if (bean != null && bean.getType() != 1) {
                SpActive.saveActive((int) bean.getAllScore());
                callable.call(bean);
                return;
            }
            // A null bean or a type-1 reply is saved as points through store.
            store(bean, callable);
        }, null);
    }

    public void getUserScoreInfo(Callable<ScoreBean> callable) {
        // Reading the balance also goes through store, so the cached total and the point views
        // match the backend after each query.
        ModelRequest.post(HttpAPI.URL_GET_INTEGRAL_INFO, new HashMap<>(), ScoreBean.class, bean -> store(bean, callable), null);
    }

    public void addHitRecord(Activity activity, String integralActivityId, CommonCallBack<GetHitBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("activityId", integralActivityId);
        ModelRequest.post(HttpAPI.ADD_HIT_RECORD, params, GetHitBean.class, bean -> {
            // The hit record is saved through ScoreManager before the caller's callback runs.
            com.pritania.common.ScoreManager.getInstance().saveHitRecordBean(activity, bean);
            callBack.onCallBack(bean);
        }, callBack::onError);
    }

    public void getHitRecord(Context context, CommonCallBack<GetHitBean> callBack) {
        ModelRequest.post(HttpAPI.GET_HIT_RECORD, new HashMap<>(), GetHitBean.class, callBack::onCallBack, callBack::onError);
    }
}
