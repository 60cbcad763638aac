/*
 * Confirming the 30-prize dialog opens ExchangeInfoActivity for the chosen product with status
 * CRITICAL_STRIKE. It uses the activity held by the CriticalTimesHighPriceCallBack that created
 * it.
 */
package com.pritania.util;

import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.config.ExchangeStatus;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.entity.Product;

class CriticalTimesPrizeListener implements Critical30PrizeDialog.Listener {
    final CriticalTimesHighPriceCallBack outer;

    CriticalTimesPrizeListener(CriticalTimesHighPriceCallBack outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm(Product p) {
        ExchangeInfoActivity.start(outer.activity, ExchangeStatus.CRITICAL_STRIKE, p);
    }
}
