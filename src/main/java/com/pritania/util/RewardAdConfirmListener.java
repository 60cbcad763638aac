/*
 * After the simple tip dialog is confirmed, plays a rewarded video and credits a random score
 * under ID_ADD_SCORE_4, tripled when the times counter meets the tenth-time rule. A completed
 * credit advances times and opens the double-kill dialog. Confirming that dialog plays a second
 * video that credits double the first reward score and shows the loop dialog.
 */
package com.pritania.util;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.model.ScoreModel;

class RewardAdConfirmListener implements SimpleTipDialog.Listener {
    final BaseActivity activity;

    RewardAdConfirmListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBack() {

            @Override
            public void onAdShow() {
                // 视频广告显示
            }

            @Override
            public void onAdClicked() {
                // 视频广告点击
            }

            @Override
            public void onReward() {
                // 视频广告奖励，根据奖励数量给对应的奖励
                double score = ScoreManager.getInstance().addRandomScore(activity);
                // The random score is drawn before the check and then tripled in place: times 19
                // turns 5.0 into 15.0, while times 18 leaves it at 5.0.
                if (ScoreManager.getInstance().getTimes(activity) > 0
                        && (ScoreManager.getInstance().getTimes(activity) + 1) % 10 == 0) {
                    score *= 3;
                }
                new ScoreModel().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> {
                    // Only the first credit advances times; the doubled credit below does not.
                    ScoreManager.getInstance().addTimes(activity);
                    DialogUtil.showDoubleKillDialog(activity.getSupportFragmentManager(), bean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBack() {

                                @Override
                                public void onAdShow() {
                                    // 视频广告显示
                                }

                                @Override
                                public void onAdClicked() {
                                    // 视频广告点击
                                }

                                // Within this callback bean is the doubled credit's result, so the
                                // loop dialog shows that amount, while the value sent comes from
                                // the first result, so 15.0 sends "30.0".
                                @Override
                                public void onReward() {
                                    // 视频广告奖励，根据奖励数量给对应的奖励
                                    new ScoreModel().addScore(activity, ScoreModel.ID_ADD_SCORE_4,
                                            String.valueOf(bean.getRewardScore() * 2.0),
                                            ScoreModel.TYPE_SCORE_1, bean ->
                                                    DialogUtil.showLoopDialog(activity, activity.getSupportFragmentManager(), bean.getRewardScore()));
                                }

                                @Override
                                public void onError(String message) {

                                }
                            });
                        }

                        // Declining the double keeps only the first credit.
                        @Override
                        public void onCancel() {

                        }
                    });
                });
            }

            // A failed first video credits nothing and does not advance times.
            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Cancelling the tip dialog plays no video and credits nothing.
     */
    @Override
    public void onCancel() {

    }
}
