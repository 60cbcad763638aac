/*
 * Rewards the second video of the random-score chain with twice the earlier reward, tripled on
 * every tenth view. It then reopens the loop dialog with the reward score that addScore returns.
 */
package com.pritania.util;

import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.pritania.common.ScoreManager;
import com.pritania.model.ScoreModel;

class DoubleKillRewardCallBack implements RewardVideoAdCallBack {
    final DoubleKillConfirmListener outer;

    DoubleKillRewardCallBack(DoubleKillConfirmListener outer) {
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
            // The view count is advanced first, so the tenth-view check uses the new count. With a
            // reward of 5, reaching a count of 20 adds 5 × 2 × 3 = 30.
            ScoreManager.getInstance().addTimes(outer.activity);
            double realAddScore = 2 * outer.scoreBean.getRewardScore();
            // every tenth view triples the doubled score
            if (ScoreManager.getInstance().getTimes(outer.activity) > 0 &&
                    ScoreManager.getInstance().getTimes(outer.activity) % 10 == 0) {
                realAddScore = realAddScore * 3;
            }
            new ScoreModel().addScore(outer.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(realAddScore), ScoreModel.TYPE_SCORE_1,
                    scoreBean -> DialogUtil.showLoopDialog(outer.activity, outer.activity.getSupportFragmentManager(), scoreBean.getRewardScore()));
    }

    @Override
    public void onError(String errorInfo) {
    }
}
