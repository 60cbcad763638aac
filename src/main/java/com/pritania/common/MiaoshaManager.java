/*
 * Tracks two daily flash-sale task values in key-value storage: a count of watched videos and
 * whether a share was done. Each key adds today's date as yyyyMMdd to a fixed prefix, so both
 * values fall back to their defaults (0 and false) when the date changes. Callers reach it through
 * getInstance.
 */
package com.pritania.common;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

import java.util.Date;

public class MiaoshaManager {

    private MiaoshaManager(){

    }

    private static volatile MiaoshaManager _instance;

    public static MiaoshaManager getInstance() {
        if (_instance == null) {
            synchronized (SignInManager.class) {
                if (_instance == null) {
                    _instance = new MiaoshaManager();
                }
            }
        }
        return _instance;
    }

    ////////////////////////////////////
    //秒杀-视频观看次数
    ////////////////////////////////////
    public void addMiaoshaVideoTime() {
        // Starts from today's stored count, which is 0 when unset, so the first call of a day
        // stores 1.
        int watchVideoTimes = getMiaoshaVideoTime();

        SPUtils.put("miaoshaMission1" + DateUtil.format("yyyyMMdd", new Date()), watchVideoTimes + 1);
    }

    public int getMiaoshaVideoTime() {
        return (int) SPUtils.get("miaoshaMission1" + DateUtil.format("yyyyMMdd", new Date()), 0);
    }

    ////////////////////////////////////
    //秒杀-完成分享
    ////////////////////////////////////
    public void setMiaoshaShare(boolean isShare) {
        SPUtils.put("miaoshaMission2" + DateUtil.format("yyyyMMdd", new Date()), isShare);
    }

    /**
     * Reports false until setMiaoshaShare(true) has run on the same day.
     */
    public boolean getMiaoshaShare() {
        return (boolean) SPUtils.get("miaoshaMission2" + DateUtil.format("yyyyMMdd", new Date()), false);
    }
}
