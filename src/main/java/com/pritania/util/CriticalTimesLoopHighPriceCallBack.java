/*
 * Receives the high-price product that CriticalTimesLoopRewardCallBack fetches when its critical
 * count reaches a multiple of 30. It shows the product in the 30-prize dialog, and
 * CriticalTimesLoopPrizeListener handles confirmation with this activity.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.HighPriceBean;
import com.pritania.http.CommonCallBack;

class CriticalTimesLoopHighPriceCallBack implements CommonCallBack<HighPriceBean> {
    final CriticalTimesLoopRewardCallBack outer;
    final BaseActivity activity;

    CriticalTimesLoopHighPriceCallBack(CriticalTimesLoopRewardCallBack outer, BaseActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onCallBack(HighPriceBean highPriceBean) {
        DialogUtil.showCritical30PrizeDialog(activity, highPriceBean.getProduct(), new CriticalTimesLoopPrizeListener(this));
    }

    @Override
    public void onError() {

    }
}
