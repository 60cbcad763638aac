/*
 * Handles the quit dialog: cancelling finishes the main activity, while confirming plays a
 * rewarded video whose reward depends on the current score. At a score of 8500 or more the reward
 * adds active points for quitting and shows the quit active loop dialog. Below that it credits a
 * random score under ID_ADD_SCORE_4 and opens the double-kill dialog, whose confirm button plays
 * another video that credits twice the first reward score and then shows the loop dialog. Each
 * step runs only from the previous step's callback.
 */
package com.pritania.util;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.pritania.activity.MainActivity;
import com.pritania.common.ScoreManager;
import com.pritania.dialog.QuitDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ActiveBean;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.Callable;

class QuitConfirmListener implements QuitDialog.Listener {
    final MainActivity activity;

    QuitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The threshold is inclusive: a score of exactly 8500 takes the active branch, 8499 the
        // score branch.
        if (ScoreManager.getInstance().getScore() >= 8500) {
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
                    int active = ScoreManager.getInstance().addActiveOnQuit();
                    // active is kept in a local so the dialog shows the amount computed here; the
                    // returned ActiveBean is not read.
                    ActiveModel.getInstance().addActiveCheckLogin(activity, ActiveModel.TYPE_ACTIVE_DETAINMENT, active, true, new Callable<ActiveBean>() {
                        @Override
                        public void call(ActiveBean data) {
                            DialogUtil.showQuitActiveLoopDialog(activity, activity.getSupportFragmentManager(), active);
                        }
                    });
                }

                // A failed video gives nothing and the activity stays open.
                @Override
                public void onError(String message) {

                }
            });
        } else {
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
                    // Unlike the other reward flows, no tenth-time triple is applied and addTimes
                    // is never called on this path.
                    new ScoreModel().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean ->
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

                                        // Inside this callback the lambda parameter bean names the
                                        // second credit's result, while the doubled amount comes
                                        // from the first, so a first reward of 25 sends "50.0" and
                                        // the loop dialog shows what the second credit reports.
                                        @Override
                                        public void onReward() {
                                            // 视频广告奖励，根据奖励数量给对应的奖励
                                            new ScoreModel().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2.0),
                                                    ScoreModel.TYPE_SCORE_1, bean ->
                                                            DialogUtil.showLoopDialog(activity, activity.getSupportFragmentManager(), bean.getRewardScore()));
                                        }

                                        @Override
                                        public void onError(String message) {

                                        }
                                    });
                                }

                                // Declining the double keeps the first credit and leaves the
                                // activity open.
                                @Override
                                public void onCancel() {

                                }
                            }));
                }

                // A failed video credits nothing and the activity stays open.
                @Override
                public void onError(String message) {

                }
            });
        }
    }

    /**
     * Cancelling the quit dialog closes the main activity; only this path finishes it.
     */
    @Override
    public void onCancel() {
        activity.finish();
    }
}
