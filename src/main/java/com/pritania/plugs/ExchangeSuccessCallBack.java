package com.pritania.plugs;

/**
 * The buttons of the exchange-success dialog.
 */
public interface ExchangeSuccessCallBack {
    void call();

    void onClose();
}
