/*
 * Rewards a follow-up critical view by adding twice the previous result's reward score, then
 * advances the critical count and picks the next screen from it. A count of 10 with no stored hit
 * record requests one, and a multiple of 30 fetches a high-price product. Every other count
 * reopens the loop dialog.
 */
package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.entity.GetHitBean;
import com.pritania.http.RewardVideoAdCallBackImpls;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;

class CriticalTimesLoopRewardCallBack extends RewardVideoAdCallBackImpls {
    final CriticalTimesLoopConfirmListener outer;

    CriticalTimesLoopRewardCallBack(CriticalTimesLoopConfirmListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReward() {
            // The amount is 2.0 times the stored reward, sent as a double string. For example, a
            // reward of 5 sends "10.0".
            ScoreModel.getInstance().addScore(outer.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(2.0 * outer.scoreBean.getRewardScore()),
                    ScoreModel.TYPE_SCORE_1, scoreBean -> {
                        // Here the count is advanced only inside the addScore callback, so the
                        // checks below see the count that includes this view. For example, 9
                        // becomes 10 and takes the hit-record branch.
                        ScoreManager.getInstance().addCriticalTimes(outer.activity);
                        if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 10) {
                            GetHitBean get = ScoreManager.getInstance().getHitRecordBean(outer.activity);
                            if (get == null) {
                                ScoreModel.getInstance().addHitRecord(outer.activity, outer.integralActivityId, new CriticalTimesLoopHitRecordCallBack(this, outer.activity));
                            } else {
                                DialogUtil.showCriticalLoopDialog(outer.activity, scoreBean, outer.integralActivityId);
                            }

                        } else if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 20) {
                            DialogUtil.showCriticalLoopDialog(outer.activity, scoreBean, outer.integralActivityId);
                        } else if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 0) {
                            RankingModel.getInstance().getHighPriceProduct(outer.integralActivityId, new CriticalTimesLoopHighPriceCallBack(this, outer.activity));
                        } else {
                            DialogUtil.showCriticalLoopDialog(outer.activity, scoreBean, outer.integralActivityId);
                        }
                    });

    }
}
