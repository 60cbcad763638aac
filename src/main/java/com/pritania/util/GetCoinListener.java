/*
 * Reacts to the user asking for coins in the active dialog by playing a rewarded video and, when
 * the reward fires, crediting a random score to the integral activity id held by this listener. A
 * completed credit advances the local times counter and opens the critical dialog. Confirming that
 * dialog plays a second video whose reward credits double the first result's reward score, then
 * opens the loop dialog. Each step runs only from the previous step's callback, so nothing is
 * credited unless each video reports a reward.
 */
package com.pritania.util;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.dialog.GetActiveDialog;
import com.pritania.dialog.LoopCriticalDialog;
import com.pritania.http.RewardVideoAdCallBackImpls;
import com.pritania.model.ScoreModel;

class GetCoinListener implements GetActiveDialog.Listener {
    final BaseActivity activity;
    /**
     * Passed unchanged as the activity id to both addScore calls below.
     */
    final String integralActivityId;

    GetCoinListener(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onGetCoin() {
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
                double score;
                // Times is read before addTimes runs: with times 9 or 19, (times + 1) % 10 is 0
                // and the random score is tripled; times 8 gives 9, so the plain score is used.
                if (ScoreManager.getInstance().getTimes(activity) > 0
                        && (ScoreManager.getInstance().getTimes(activity) + 1) % 10 == 0) {
                    score = ScoreManager.getInstance().addRandomScore(activity) * 3;
                } else {
                    score = ScoreManager.getInstance().addRandomScore(activity);
                }
                // The score is sent as text built from a double, so 12.0 becomes "12.0".
                ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(score),
                        ScoreModel.TYPE_SCORE_1, bean -> {
                            // Counted inside the result callback, after the credit, which moves
                            // the next tenth-time check forward by one.
                            ScoreManager.getInstance().addTimes(activity);
                            DialogUtil.showDoubleKillCriticalDialog(activity.getSupportFragmentManager(), bean,
                                    false, new LoopCriticalDialog.Listener() {
                                        @Override
                                        public void onConfirm() {
                                            AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                                                @Override
                                                public void onReward() {
                                                    // Doubles the reward score reported by the first
                                                    // credit rather than the local score, so a reported
                                                    // 30 is credited as 60.
                                                    ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(bean.getRewardScore() * 2)
                                                            , ScoreModel.TYPE_SCORE_1, bean2 -> {
                                                                ScoreManager.getInstance().addTimes(activity);
                                                                // Shows the amount reported by the second, doubled
                                                                // credit.
                                                                DialogUtil.showLoopDialog(activity, activity.getSupportFragmentManager(), bean2.getRewardScore());
                                                            });
                                                }
                                            });
                                        }

                                        // Declining keeps the first credit and plays no second
                                        // video.
                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        });
            }

            // A failed video credits nothing and leaves times unchanged.
            @Override
            public void onError(String message) {

            }
        });
    }
}
