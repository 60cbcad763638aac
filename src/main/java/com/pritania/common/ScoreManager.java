/*
 * Computes score rewards and keeps reward-related counters in key-value storage, behind a lazily
 * created singleton. addRandomScore picks a reward from tiers of the current score read through
 * SpScore, and in the lower tiers adds a bonus from the stored rate that addRate grows. Other
 * helpers keep a per-day ad counter, an all-time critical counter and a hit record stored as JSON
 * with Gson. A formatter prints scores without trailing zeros.
 */
package com.pritania.common;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritania.cache.score.SpScore;
import com.pritania.entity.GetHitBean;
import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Random;

public class ScoreManager {
    private ScoreManager() {

    }

    private static volatile ScoreManager _instance;

    public static ScoreManager getInstance() {
        if (_instance == null) {
            synchronized (ScoreManager.class) {
                if (_instance == null) {
                    _instance = new ScoreManager();
                }
            }
        }
        return _instance;
    }

    private static Gson mGson = new Gson();
    private Random random = new Random();


    /**
     * Rewards shrink as the score grows. Below 500 the reward is a fixed 500. Up to 6000 it adds
     * the stored rate divided by 5, 13 or 15, and the cast binds to the rate before the integer
     * division. With score 1200 and rate 100: nextInt(150) gives 0..149, plus 100, plus 20, so 120
     * to 269. From 6000 up no rate bonus applies.
     */
    public int addRandomScore(Activity activity) {
        double currentScore = SpScore.getScore();
        if (currentScore < 500) {
            return 500;
        } else if (currentScore < 1000){
            return random.nextInt(200) + 100 + (int) getRate(activity) / 5;
        } else if (currentScore < 2000){
            return random.nextInt(150) + 100 + (int) getRate(activity) / 5;
        } else if (currentScore < 3000){
            return random.nextInt(130) + 100 + (int) getRate(activity) / 13;
        } else if (currentScore < 4000){
            return random.nextInt(100) + 100 + (int) getRate(activity) / 13;
        } else if (currentScore < 6000){
            return random.nextInt(100) + 80 + (int) getRate(activity) / 15;
        } else if (currentScore < 7000){
            return random.nextInt(130) + 50;
        } else if (currentScore < 7500){
            return random.nextInt(120) + 40;
        } else if (currentScore < 8000){
            return random.nextInt(100) + 40;
        } else if (currentScore < 8500){
            return random.nextInt(80) + 40;
        } else if (currentScore < 9000){
            return random.nextInt(60) + 20;
        } else if (currentScore < 9500){
            return random.nextInt(50) + 10;
        } else {
            return random.nextInt(30) + 10;
        }
    }

    /**
     * Maps the stored active count to a quit reward: 0..10 gives 10, 11..50 gives 8, 51..100 gives
     * 5, 101..149 gives 4, and 150 or more gives 1. A missing value counts as 0.
     */
    public int addActiveOnQuit() {
        int active = (int) SPUtils.get("active", 0);
        int score = 10;
        if (active <= 10) {
            score = 10;
        } else if (active <= 50) {
            score = 8;
        } else if (active <= 100) {
            score = 5;
        } else if (active < 150) {
            score = 4;
        } else {
            score = 1;
        }
        return score;
    }

    public double getScore() {
        return SpScore.getScore();
    }

    public String getScoreStr() {
        return getNoZeroScoreStr(getScore());
    }

    public static String getNoZeroScoreStr(double score){
        // This is built from the double's shortest decimal form. Trailing zeros are then dropped, so
        // 12.50 gives "12.5", 500.0 gives "500" and 0.1 gives "0.1".
        BigDecimal decimal = BigDecimal.valueOf(score);
        BigDecimal setScale = decimal.stripTrailingZeros();
        // toPlainString matters after stripping: 500.0 strips to 5E+2, which toString would print
        // in exponent form.
        return setScale.toPlainString();
    }




    ///////////////////////////////////////////////////////////////////
    //                              ad_times                         //
    ///////////////////////////////////////////////////////////////////
    public long getTimes(Activity activity) {
        // The counter is keyed by today's date, so each day starts again at 0, and clearTimes
        // resets only today's key.
        return (long) SPUtils.get(activity, "ad_times" + DateUtil.format("yyyyMMdd", new Date()), 0L);
    }

    public void addTimes(Activity activity) {
        String key = "ad_times" + DateUtil.format("yyyyMMdd", new Date());
        long times = (long) SPUtils.get(activity, key, 0L);
        SPUtils.put(activity, key, times + 1);
    }

    public void clearTimes(Activity activity) {
        String key = "ad_times" + DateUtil.format("yyyyMMdd", new Date());
        SPUtils.put(activity, key, 0L);
    }

    ///////////////////////////////////////////////////////////////////
    //                              rate                             //
    ///////////////////////////////////////////////////////////////////
    public long getRate(Activity activity) {
        return (long) SPUtils.get(activity, "rate", 0L);
    }

    public long addRate(Activity activity) {
        long rate = (long) SPUtils.get(activity, "rate", 0L);
        // Adds 5 to 24 per call and stores the total capped at 1000. It returns the drawn
        // increment even when the cap cut it: rate 990 plus 20 stores 1000 and returns 20.
        long newRate = random.nextInt(20) + 5;
        long rateTemp = rate + newRate;
        SPUtils.put(activity, "rate", rateTemp > 1000 ? 1000 : rateTemp);
        return newRate;
    }


    ///////////////////////////////////////////////////////////////////
    //                              critical_time                    //
    ///////////////////////////////////////////////////////////////////
    public long getCriticalTimes(Activity activity) {
        // Unlike ad_times, this key carries no date, so the count keeps adding up across days.
        return (long) SPUtils.get(activity, "critical_time", 0L);
    }

    public void addCriticalTimes(Activity activity) {
        long criticalTime = (long) SPUtils.get(activity, "critical_time", 0L);
        SPUtils.put(activity, "critical_time", criticalTime + 1);
    }

    ///////////////////////////////////////////////////////////////////
    //                              get_hit_record_bean              //
    ///////////////////////////////////////////////////////////////////
    public void saveHitRecordBean(Activity activity, GetHitBean bean) {
        // Stored as one JSON string, which getHitRecordBean parses back.
        String data = mGson.toJson(bean);
        SPUtils.put(activity, "get_hit_record_bean", data);
    }

    public GetHitBean getHitRecordBean(Activity activity) {
        String data = (String) SPUtils.get(activity, "get_hit_record_bean", "");
        // A missing or empty stored string means no hit record yet: the critical chains test for
        // null before they add one.
        if (!TextUtils.isEmpty(data)){
            return mGson.fromJson(data, GetHitBean.class);
        }
        return null;
    }
}
