/*
 * Confirming the 30-prize dialog opens ExchangeInfoActivity for the chosen product with status
 * CRITICAL_STRIKE. It uses the activity held by the CriticalHighPriceCallBack that created this
 * listener.
 */
package com.pritania.util;

import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.config.ExchangeStatus;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.entity.Product;

class CriticalPrizeListener implements Critical30PrizeDialog.Listener {

    final CriticalHighPriceCallBack outer;

    CriticalPrizeListener(CriticalHighPriceCallBack outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm(Product p) {
        ExchangeInfoActivity.start(outer.activity, ExchangeStatus.CRITICAL_STRIKE, p);
    }
}
