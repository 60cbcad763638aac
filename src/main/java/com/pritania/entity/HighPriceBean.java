package com.pritania.entity;

/**
 * The high-price product a critical hit can win.
 */
public class HighPriceBean {
    private Product product;

    public Product getProduct() {
        return product;
    }
}
