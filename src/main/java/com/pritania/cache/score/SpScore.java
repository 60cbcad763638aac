/*
 * Stores the point balance as a Double in shared preferences, reading 0 until saved, and formats
 * it for display through ScoreManager.
 */
package com.pritania.cache.score;

import com.pritania.common.ScoreManager;
import com.pritania.util.SPUtils;

/**
 * The user's points.
 */
public class SpScore {
    public static Double getScore() {
        return (Double) SPUtils.get("score", 0d);
    }

    public static void saveScore(double score) {
        SPUtils.put("score", score);
    }

    public static String getNoZeroScoreStr() {
        return ScoreManager.getNoZeroScoreStr(getScore());
    }
}
