package com.pritania.entity;

/**
 * Reply of adding activity: the new total and what was added.
 */
public class ActiveBean {
    private int activity;
    private int rewardActive;

    public int getActivity() {
        return activity;
    }

    public int getRewardActive() {
        return rewardActive;
    }
}
