/*
 * Rewards a critical view in the chain started by CriticalTimesConfirmListener. It draws a random
 * score and triples it on the view that brings the critical count to a multiple of ten. It reports
 * the score under the listener's integralActivityId and advances the count only once addScore
 * answers. A tripled view then branches on the count modulo 30. Any other view shows the
 * double-kill critical dialog, and confirming that dialog continues through
 * CriticalTimesLoopConfirmListener.
 */
package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.entity.GetHitBean;
import com.pritania.http.RewardVideoAdCallBackImpls;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;

class CriticalTimesRewardCallBack extends RewardVideoAdCallBackImpls {
    final CriticalTimesConfirmListener outer;

    CriticalTimesRewardCallBack(CriticalTimesConfirmListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReward() {
            double randomScore = ScoreManager.getInstance().addRandomScore(outer.activity);
            // the critical that completes a round of ten triples the score
            if (ScoreManager.getInstance().getCriticalTimes(outer.activity) > 0 &&
                    (ScoreManager.getInstance().getCriticalTimes(outer.activity) + 1) % 10 == 0) {
                // The count is read before it is advanced. So a count of 19 gives (19 + 1) % 10 ==
                // 0, and a random score of 4 becomes 12.
                randomScore = 3 * randomScore;
                ScoreModel.getInstance().addScore(outer.activity, outer.integralActivityId,
                        String.valueOf(randomScore), ScoreModel.TYPE_SCORE_9, scoreBean -> {
                            // Unless the count changed while addScore ran, it is now a multiple of
                            // ten. Modulo 30 that is 10, 20 or 0, so one of the three branches
                            // below runs.
                            ScoreManager.getInstance().addCriticalTimes(outer.activity);
                            if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 10) {
                                GetHitBean get = ScoreManager.getInstance().getHitRecordBean(outer.activity);
                                if (get == null) {
                                    ScoreModel.getInstance().addHitRecord(outer.activity, outer.integralActivityId, new CriticalTimesHitRecordCallBack(this, outer.activity));
                                } else {
                                    DialogUtil.showCriticalLoopDialog(outer.activity, scoreBean, outer.integralActivityId);
                                }

                            } else if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 20) {
                                DialogUtil.showCriticalLoopDialog(outer.activity, scoreBean, outer.integralActivityId);
                            } else if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 0) {
                                RankingModel.getInstance().getHighPriceProduct(outer.integralActivityId, new CriticalTimesHighPriceCallBack(this, outer.activity));
                            }
                        });
            } else {
                ScoreModel.getInstance().addScore(outer.activity, outer.integralActivityId,
                        String.valueOf(randomScore), ScoreModel.TYPE_SCORE_9, scoreBean -> {
                            // A view that doesn't complete a ten advances the count and shows the
                            // double-kill critical dialog. It hands the new scoreBean to
                            // CriticalTimesLoopConfirmListener so a further view can double it.
                            ScoreManager.getInstance().addCriticalTimes(outer.activity);
                            DialogUtil.showDoubleKillCriticalDialog(outer.activity.getSupportFragmentManager(), scoreBean,
                                    false, new CriticalTimesLoopConfirmListener(this, outer.activity, scoreBean, outer.integralActivityId));
                        });
            }

    }
}
