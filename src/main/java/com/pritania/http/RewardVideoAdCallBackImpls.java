package com.pritania.http;

import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;

/**
 * A rewarded-video callback for callers that only need the reward.
 */
public abstract class RewardVideoAdCallBackImpls implements RewardVideoAdCallBack {
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onError(String msg) {
    }
}
