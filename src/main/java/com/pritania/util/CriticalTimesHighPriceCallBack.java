/*
 * Receives the high-price product that CriticalTimesRewardCallBack fetches when its critical count
 * reaches a multiple of 30. It shows the product in the 30-prize dialog, and confirmation goes
 * through CriticalTimesPrizeListener, which reads this activity.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.HighPriceBean;
import com.pritania.http.CommonCallBack;

class CriticalTimesHighPriceCallBack implements CommonCallBack<HighPriceBean> {
    final CriticalTimesRewardCallBack outer;
    final BaseActivity activity;

    CriticalTimesHighPriceCallBack(CriticalTimesRewardCallBack outer, BaseActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onCallBack(HighPriceBean highPriceBean) {
        DialogUtil.showCritical30PrizeDialog(activity, highPriceBean.getProduct(), new CriticalTimesPrizeListener(this));
    }

    @Override
    public void onError() {

    }
}
