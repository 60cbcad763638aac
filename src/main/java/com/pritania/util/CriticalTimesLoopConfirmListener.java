/*
 * Carries a shown critical result into a further video. Confirming the double-kill critical dialog
 * plays a reward video, and its CriticalTimesLoopRewardCallBack doubles this scoreBean's reward
 * score and reads this activity and integralActivityId. Cancelling does nothing.
 */
package com.pritania.util;

import com.lanrotro.advertisement.AdManage;
import com.pritania.BaseActivity;
import com.pritania.dialog.LoopCriticalDialog;
import com.pritania.entity.ScoreBean;

class CriticalTimesLoopConfirmListener implements LoopCriticalDialog.Listener {
    final CriticalTimesRewardCallBack outer;
    final BaseActivity activity;
    /**
     * The score result whose reward score the next view doubles.
     */
    final ScoreBean scoreBean;
    final String integralActivityId;

    CriticalTimesLoopConfirmListener(CriticalTimesRewardCallBack outer, BaseActivity activity,
                                     ScoreBean scoreBean, String integralActivityId) {
        this.outer = outer;
        this.activity = activity;
        this.scoreBean = scoreBean;
        this.integralActivityId = integralActivityId;
    }
    @Override
    public void onConfirm() {
        AdManage.getInstance().showRewardVideoAd(activity, new CriticalTimesLoopRewardCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
