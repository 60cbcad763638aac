/*
 * Rewards one plain critical video view. It advances the stored critical count, draws a random
 * score and reports it to ScoreModel. When that call answers, it plays a coin sound and picks the
 * next screen from the count. A count of 10 with no stored hit record requests one, and a multiple
 * of 30 fetches a high-price product. Every other count reopens the loop dialog, so the chain of
 * views can go on.
 */
package com.pritania.util;

import android.media.MediaPlayer;

import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.entity.GetHitBean;
import com.pritania.http.RewardVideoAdCallBackImpls;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;

class CriticalRewardCallBack extends RewardVideoAdCallBackImpls {
    final CriticalConfirmListener outer;

    CriticalRewardCallBack(CriticalConfirmListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReward() {
            // The count is advanced before anything else, so the checks in the callback see the
            // new value. For example, going from 29 to 30 takes the high-price branch.
            ScoreManager.getInstance().addCriticalTimes(outer.activity);
            double realAddScore = ScoreManager.getInstance().addRandomScore(outer.activity);
            ScoreModel.getInstance().addScore(outer.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(realAddScore), ScoreModel.TYPE_SCORE_1,
                    scoreBean -> {
                        // create returns null if the sound can't be prepared, and then only the
                        // sound is skipped. Releasing on completion frees each player once it
                        // finishes.
                        MediaPlayer player = MediaPlayer.create(outer.activity, R.raw.base_coin_drop);
                        if (player != null) {
                            player.setOnCompletionListener(MediaPlayer::release);
                            player.start();
                        }
                        // within each round of 30: hit record at 10, high price product at 30
                        if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 10) {
                            // When a hit record is already stored, a count of 10 falls back to the
                            // loop dialog instead of requesting another.
                            GetHitBean get = ScoreManager.getInstance().getHitRecordBean(outer.activity);
                            if (get == null) {
                                ScoreModel.getInstance().addHitRecord(outer.activity, outer.integralActivityId,
                                        new CriticalHitRecordCallBack(this, outer.activity));
                            } else {
                                DialogUtil.showCriticalLoopDialog(outer.activity, scoreBean, outer.integralActivityId);
                            }

                        } else if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 20) {
                            DialogUtil.showCriticalLoopDialog(outer.activity, scoreBean, outer.integralActivityId);
                        } else if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 0) {
                            RankingModel.getInstance().getHighPriceProduct(outer.integralActivityId, new CriticalHighPriceCallBack(this, outer.activity));
                        } else {
                            DialogUtil.showCriticalLoopDialog(outer.activity, scoreBean, outer.integralActivityId);
                        }
                    });

    }
}
