/*
 * Offers a second video after a random-score reward. Confirming the double-kill dialog plays a
 * reward video, and its DoubleKillRewardCallBack doubles this scoreBean's reward score and reads
 * this activity. Cancelling does nothing.
 */
package com.pritania.util;

import com.lanrotro.advertisement.AdManage;
import com.pritania.BaseActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ScoreBean;

class DoubleKillConfirmListener implements ScoreChangeTipDialog.Listener {
    final RandomScoreRewardCallBack outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;

    DoubleKillConfirmListener(RandomScoreRewardCallBack outer, BaseActivity activity, ScoreBean scoreBean) {
        this.outer = outer;
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onConfirm() {
        AdManage.getInstance().showRewardVideoAd(activity, new DoubleKillRewardCallBack(this));
    }

    @Override
    public void onCancel() {
    }
}
