/*
 * Confirming the tip plays a rewarded video and hands this listener, with its activity and id, to
 * CriticalTimesRewardCallBack; cancelling does nothing.
 */
package com.pritania.util;

import com.lanrotro.advertisement.AdManage;
import com.pritania.BaseActivity;
import com.pritania.dialog.SimpleTipDialog;

/**
 * Starts the critical-hit chain: a rewarded video whose reward CriticalTimesRewardCallBack hands on.
 */
class CriticalTimesConfirmListener implements SimpleTipDialog.Listener {
    /**
     * Package-private so the reward callback, which is given this object, can read the activity
     * and id.
     */
    final BaseActivity activity;
    final String integralActivityId;

    CriticalTimesConfirmListener(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        AdManage.getInstance().showRewardVideoAd(activity, new CriticalTimesRewardCallBack(this));
    }

    @Override
    public void onCancel() {
    }
}
