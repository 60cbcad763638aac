/*
 * Keeps the exchange code card list as one JSON string in shared preferences.
 */
package com.pritania.cache.exchange_code;

import com.pritania.entity.ExchangeCardListBean;
import com.pritania.util.JsonUtil;
import com.pritania.util.SPUtils;

/**
 * The exchange-code cards, with which of them were revealed.
 */
public class SpExchangeCode {
    public static ExchangeCardListBean getExchangeCardList() {
        ExchangeCardListBean bean = JsonUtil.json2Bean((String) SPUtils.get("exchange_codes", ""), ExchangeCardListBean.class);
        // When parsing gives null, a new bean is returned, so callers get an object rather than
        // null.
        return bean == null ? new ExchangeCardListBean() : bean;
    }

    public static void saveExchangeCodes(ExchangeCardListBean bean) {
        SPUtils.put("exchange_codes", JsonUtil.obj2Json(bean));
    }

    /**
     * Loads the whole list, changes one card's shown flag and writes the whole list back. A
     * position outside the list changes and saves nothing.
     */
    public static void setExchangeCardListShow(int position, boolean show) {
        ExchangeCardListBean bean = getExchangeCardList();
        if (position >= 0 && position < bean.getList().size()) {
            bean.getList().get(position).setShow(show);
            saveExchangeCodes(bean);
        }
    }
}
