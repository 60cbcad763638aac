/*
 * Receives the older-exchange list as one ExchangeHistoryBean, or a detail-free error.
 */
package com.pritania.plugs;

import com.pritania.entity.ExchangeHistoryBean;

public interface ExchangeHistoryListCallBack {
    void OnExchangeHistoryInfo(ExchangeHistoryBean bean);

    void onError();
}
