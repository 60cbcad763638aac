package com.pritania.entity;

import java.util.List;

/**
 * The products of one welfare category.
 */
public class ProductListBean {
    private List<Product> list;

    public List<Product> getList() {
        return list;
    }
}
