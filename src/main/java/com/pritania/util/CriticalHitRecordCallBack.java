/*
 * Handles the hit record that CriticalRewardCallBack requests when the critical count lands on 10
 * within a round of 30 and no record is stored. It posts a RefreshFlowEvent, then shows the prize
 * dialog and routes the user's choice.
 */
package com.pritania.util;

import android.app.Activity;
import android.content.Intent;

import com.pritania.activity.ShareActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.entity.GetHitBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.http.CommonCallBack;

class CriticalHitRecordCallBack implements CommonCallBack<GetHitBean> {
    final CriticalRewardCallBack outer;
    final Activity activity;

    CriticalHitRecordCallBack(CriticalRewardCallBack outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onCallBack(GetHitBean bean) {
        // A null bean shows nothing and posts no event.
        if (bean != null) {
            EventBusHelper.post(new RefreshFlowEvent());
            DialogUtil.showCriticalPrizeDialog(activity, bean, choose -> {
                // Choices 0 to 2 open ShareActivity. Choices of 3 or higher open the receive
                // screen with the record's id, name, image and type, tagged "critical".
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
