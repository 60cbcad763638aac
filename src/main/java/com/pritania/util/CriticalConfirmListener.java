/*
 * Starts the plain critical chain. Confirming the loop dialog plays a reward video, and its
 * CriticalRewardCallBack reads this listener's activity and integralActivityId. Cancelling does
 * nothing.
 */
package com.pritania.util;

import android.app.Activity;

import com.lanrotro.advertisement.AdManage;
import com.pritania.dialog.LoopCriticalDialog;

class CriticalConfirmListener implements LoopCriticalDialog.Listener {
    final Activity activity;
    final String integralActivityId;

    CriticalConfirmListener(Activity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        AdManage.getInstance().showRewardVideoAd(activity,new CriticalRewardCallBack(this));
    }

    @Override
    public void onCancel() {
    }
}
