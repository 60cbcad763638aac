/*
 * Handles the hit record that CriticalTimesLoopRewardCallBack requests when its critical count
 * lands on 10 within a round of 30 and none is stored. It posts a RefreshFlowEvent and shows the
 * prize dialog, whose choice picks the next screen.
 */
package com.pritania.util;

import android.content.Intent;

import com.pritania.BaseActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.entity.GetHitBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.http.CommonCallBack;

class CriticalTimesLoopHitRecordCallBack implements CommonCallBack<GetHitBean> {
    final CriticalTimesLoopRewardCallBack outer;
    final BaseActivity activity;

    CriticalTimesLoopHitRecordCallBack(CriticalTimesLoopRewardCallBack outer, BaseActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onCallBack(GetHitBean bean) {
        // A null bean shows nothing and posts no event.
        if (bean != null) {
            EventBusHelper.post(new RefreshFlowEvent());
            DialogUtil.showCriticalPrizeDialog(activity, bean, choose -> {
                // Choices below 3 open ShareActivity. All others open the receive screen with the
                // record's id, name, image and type, tagged "critical".
                if (choose < 3) {
                    activity.startActivity(new Intent(activity, ShareActivity.class));
                } else {
                    ZeroBiddingReceiveActivity.start(activity, bean.getId(), bean.getName(), bean.getImg(), bean.getTypeId(), "critical");
                }
            });
        }
    }

    @Override
    public void onError() {

    }
}
