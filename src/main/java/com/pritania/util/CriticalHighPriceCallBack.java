/*
 * Receives the high-price product that CriticalRewardCallBack fetches when the critical count
 * reaches a multiple of 30. It shows the product in the 30-prize dialog, and that dialog's
 * CriticalPrizeListener reads this class's activity.
 */
package com.pritania.util;

import android.app.Activity;

import com.pritania.entity.HighPriceBean;
import com.pritania.http.CommonCallBack;

class CriticalHighPriceCallBack implements CommonCallBack<HighPriceBean> {
    final CriticalRewardCallBack outer;
    final Activity activity;

    CriticalHighPriceCallBack(CriticalRewardCallBack outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onCallBack(HighPriceBean highPriceBean) {
        DialogUtil.showCritical30PrizeDialog(activity, highPriceBean.getProduct(), new CriticalPrizeListener(this));
    }

    @Override
    public void onError() {

    }
}
