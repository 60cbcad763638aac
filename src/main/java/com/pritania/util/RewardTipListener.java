/*
 * Starts the random-score chain. Confirming the tip dialog plays a reward video handled by
 * RandomScoreRewardCallBack, which reads this listener's activity and integralActivityId.
 * Cancelling does nothing.
 */
package com.pritania.util;

import com.lanrotro.advertisement.AdManage;
import com.pritania.BaseActivity;
import com.pritania.dialog.SimpleTipDialog;

class RewardTipListener implements SimpleTipDialog.Listener {
    final BaseActivity activity;
    final String integralActivityId;

    RewardTipListener(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        AdManage.getInstance().showRewardVideoAd(activity, new RandomScoreRewardCallBack(this));
    }

    @Override
    public void onCancel() {
    }
}
