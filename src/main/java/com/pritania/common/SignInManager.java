/*
 * Keeps daily sign-in state and per-user daily counters in key-value storage, behind a lazily
 * created singleton. The sign-in flag is keyed only by today's date as yyyyMMdd. The video-watch
 * counters and the six- and seven-day receive statuses are keyed by a prefix, the logged-in user's
 * id and today's date, joined with StringUtil.append, so each user and each day has its own value.
 * When SpUser.checkLogin fails, the getters return 0 and the setters do nothing.
 */
package com.pritania.common;

import android.app.Activity;

import com.pritania.cache.user.SpUser;
import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;
import com.pritania.util.StringUtil;

import java.util.Date;

public class SignInManager {

    private SignInManager() {

    }

    private static volatile SignInManager _instance;

    public static SignInManager getInstance() {
        if (_instance == null) {
            synchronized (SignInManager.class) {
                if (_instance == null) {
                    _instance = new SignInManager();
                }
            }
        }
        return _instance;
    }

    ////////////////////////////////////
    //签到
    ////////////////////////////////////

    public boolean isSignIn(Activity activity) {
        return (boolean) SPUtils.get(activity, "signIn" + DateUtil.format("yyyyMMdd", new Date()), false);
    }

    /**
     * Returns true only on the first call of a given day, which writes the flag; later calls that
     * day return false and leave storage unchanged. One formatted date serves both the read and
     * the write, so both touch the same key.
     */
    public boolean signIn(Activity activity) {
        String date = DateUtil.format("yyyyMMdd", new Date());
        boolean isSignIn = (boolean) SPUtils.get(activity, "signIn" + date, false);

        if (isSignIn) {
            return false;
        }

        SPUtils.put(activity, "signIn" + date, true);

        return true;
    }

    ////////////////////////////////////
    //签到视频观看次数
    ////////////////////////////////////

    public int getSignInVideosTimes(){
        // The login check comes first because the user id from SpUser.getUserInfo is part of the
        // key.
        if (!SpUser.checkLogin()){
            return 0;
        }

        String key1 = "videos_sign_in_times";
        String key2 = SpUser.getUserInfo().getId();
        String key3 = DateUtil.format("yyyyMMdd", new Date());

        String key = StringUtil.append(key1, key2, key3);

        return (int) SPUtils.get(key, 0);
    }

    public void addSignInVideosTimes(){

        if (!SpUser.checkLogin()){
            return;
        }

        String key1 = "videos_sign_in_times";
        String key2 = SpUser.getUserInfo().getId();
        String key3 = DateUtil.format("yyyyMMdd", new Date());
        String key = StringUtil.append(key1, key2, key3);

        // An unset key reads as 0, so the first watch of the day stores 1.
        int videoTimes = (int) SPUtils.get(key, 0);

        SPUtils.put(key, videoTimes + 1);
    }

    ////////////////////////////////////
    //sup签到视频观看次数
    ////////////////////////////////////

    public int getSupSignInVideosTimes(){

        if (!SpUser.checkLogin()){
            return 0;
        }

        // A distinct prefix keeps this count apart from the plain sign-in video counter.
        String key1 = "videos_sup_sign_in_times";
        String key2 = SpUser.getUserInfo().getId();
        String key3 = DateUtil.format("yyyyMMdd", new Date());

        String key = StringUtil.append(key1, key2, key3);

        return (int) SPUtils.get(key, 0);
    }

    public void addSupSignInVideosTimes(){
        if (!SpUser.checkLogin()){
            return;
        }
        String key1 = "videos_sup_sign_in_times";
        String key2 = SpUser.getUserInfo().getId();
        String key3 = DateUtil.format("yyyyMMdd", new Date());

        String key = StringUtil.append(key1, key2, key3);


        int videoTimes = (int) SPUtils.get(key, 0);

        SPUtils.put(key, videoTimes + 1);
    }

    ////////////////////////////////////
    //七日签到奖励领取状态
    ////////////////////////////////////

    public int getStatusReceive7Days(){

        if (!SpUser.checkLogin()){
            return 0;
        }

        String key1 = "get_status_receive_7days";
        String key2 = SpUser.getUserInfo().getId();
        String key3 = DateUtil.format("yyyyMMdd", new Date());

        String key = StringUtil.append(key1, key2, key3);

        // Returns 0 both when the value is unset and when no user is logged in, so callers cannot
        // tell those cases apart.
        return (int) SPUtils.get(key, 0);
    }

    public void setStatusReceive7Days(int getStatus){

        if (!SpUser.checkLogin()){
            return;
        }

        String key1 = "get_status_receive_7days";
        String key2 = SpUser.getUserInfo().getId();
        String key3 = DateUtil.format("yyyyMMdd", new Date());

        String key = StringUtil.append(key1, key2, key3);

        // Stores whatever int the caller passes. The value holds only for today, since the next
        // day reads a new key.
        SPUtils.put(key, getStatus );
    }

    ////////////////////////////////////
    //六日签到奖励领取状态
    ////////////////////////////////////

    public int getStatusReceive6Days(){

        if (!SpUser.checkLogin()){
            return 0;
        }

        String key1 = "get_status_receive_6days";
        String key2 = SpUser.getUserInfo().getId();
        String key3 = DateUtil.format("yyyyMMdd", new Date());

        String key = StringUtil.append(key1, key2, key3);

        // Same key layout as the seven-day status, under its own prefix.
        return (int) SPUtils.get(key, 0);
    }

    public void setStatusReceive6Days(int getStatus){

        if (!SpUser.checkLogin()){
            return;
        }

        String key1 = "get_status_receive_6days";
        String key2 = SpUser.getUserInfo().getId();
        String key3 = DateUtil.format("yyyyMMdd", new Date());

        String key = StringUtil.append(key1, key2, key3);

        SPUtils.put(key, getStatus);
    }
}
