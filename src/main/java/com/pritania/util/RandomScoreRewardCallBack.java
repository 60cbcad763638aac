/*
 * Rewards the first video of the random-score chain. It draws a random score and triples it on the
 * view that brings the count to a multiple of ten, then reports it. When that call answers, it
 * advances the count and offers the doubling video through DoubleKillConfirmListener.
 */
package com.pritania.util;

import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.pritania.common.ScoreManager;
import com.pritania.model.ScoreModel;

class RandomScoreRewardCallBack implements RewardVideoAdCallBack {
    final RewardTipListener outer;

    RandomScoreRewardCallBack(RewardTipListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onReward() {
            double score = ScoreManager.getInstance().addRandomScore(outer.activity);
            double realAddScore = score;
            // the view that completes a round of ten triples the score
            if (ScoreManager.getInstance().getTimes(outer.activity) > 0 &&
                    (ScoreManager.getInstance().getTimes(outer.activity) + 1) % 10 == 0) {
                // The count is read before this view is added, so a count of 9 triples the score
                // while a count of 10 does not.
                realAddScore = score * 3;
            }
            new ScoreModel().addScore(outer.activity, outer.integralActivityId, String.valueOf(realAddScore),
                    ScoreModel.TYPE_SCORE_9, scoreBean -> {
                        ScoreManager.getInstance().addTimes(outer.activity);
                        // The number formatted into the title is 10 minus the new count modulo 10.
                        // A count of 13 shows 7, and a count of 20 shows 10.
                        String title = String.format("再观看%d次将获得<font color=\"#FF0000\">“超暴击”</font>迷你点",
                                10 - ScoreManager.getInstance().getTimes(outer.activity) % 10);
                        DialogUtil.showDoubleKillDialog(outer.activity.getSupportFragmentManager(), scoreBean.getRewardScore(),
                                title, new DoubleKillConfirmListener(this, outer.activity, scoreBean));
                    });

    }

    @Override
    public void onError(String errorInfo) {

    }
}
