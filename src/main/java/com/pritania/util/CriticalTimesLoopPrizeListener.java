package com.pritania.util;

import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.config.Constant;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.entity.Product;

class CriticalTimesLoopPrizeListener implements Critical30PrizeDialog.Listener {
    final CriticalTimesLoopHighPriceCallBack outer;

    CriticalTimesLoopPrizeListener(CriticalTimesLoopHighPriceCallBack outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm(Product p) {
        if (Constant.IS_SKIN) {
            ExchangeInfoActivity.start(outer.activity, 5, p);
        } else {
            ExchangeInfoActivity.start(outer.activity, 5, p);
        }
    }
}
