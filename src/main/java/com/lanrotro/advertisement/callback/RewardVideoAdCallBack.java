package com.lanrotro.advertisement.callback;

public interface RewardVideoAdCallBack {
    void onAdShow();

    void onAdClicked();

    /** The video was watched to its verified reward and closed. */
    void onReward();

    void onError(String msg);
}
