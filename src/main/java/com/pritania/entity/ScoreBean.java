package com.pritania.entity;

/**
 * Reply of a score change: the amount added (rewardScore), its kind (type 1 points, else activity) and the new total.
 */
public class ScoreBean {
    private double rewardScore;
    private int type;
    private double allScore;

    public double getRewardScore() {
        return rewardScore;
    }

    public int getType() {
        return type;
    }

    public double getAllScore() {
        return allScore;
    }
}
