/*
 * Wraps a reply's list of exchange code cards.
 */
package com.pritania.entity;

import java.util.List;

/**
 * The exchange code cards.
 */
public class ExchangeCardListBean {
    private List<FreeCodeBean> list;

    public List<FreeCodeBean> getList() {
        return list;
    }
}
