/*
 * Keeps a per-day status for each numbered ball in key-value storage, behind a lazily created
 * singleton. Each key joins "ball", the ball id and today's date as yyyyMMdd. So on a new day
 * every ball reads back as BALL_STATUS_DEFAULT until saveBallStatus writes again.
 */
package com.pritania.common;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

import java.util.Date;

public class BallManager {
    //球的状态，按天保存
    public static final int BALL_STATUS_DEFAULT = 0;
    public static final int BALL_STATUS_MATURE = 1;
    public static final int BALL_STATUS_GONE = 2;

    public static final int BALL_WATCH_VIDEO_1 = 1;
    public static final int BALL_WATCH_VIDEO_2 = 2;
    public static final int BALL_WATCH_VIDEO_3 = 3;
    public static final int BALL_WATCH_VIDEO_4 = 4;
    public static final int BALL_WATCH_VIDEO_5 = 5;
    public static final int BALL_SIGN_IN = 6;
    public static final int BALL_SHARE = 7;

    /**
     * For ball 3 the key is "ball3" followed by the day's date digits. A key never written today
     * yields 0, which is BALL_STATUS_DEFAULT.
     */
    public int getBallStatus(int ballId){
        String key = "ball" + ballId + DateUtil.format("yyyyMMdd", new Date());
        return (int) SPUtils.get(key,BALL_STATUS_DEFAULT);
    }

    public void saveBallStatus(int ballId, int status){
        String key = "ball" + ballId + DateUtil.format("yyyyMMdd", new Date());
        SPUtils.put(key,status);
    }

    private BallManager(){

    }

    private static volatile BallManager _instance;

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see a fully built
     * instance, and the second null check inside the lock stops two instances from being made.
     */
    public static BallManager getInstance(){
        if (_instance == null){
            synchronized (BallManager.class){
                if (_instance == null){
                    _instance = new BallManager();
                }
            }
        }
        return _instance;
    }
}
