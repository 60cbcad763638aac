/*
 * Wraps the category list as a list of Type, with a getter only.
 */
package com.pritania.entity;

import java.util.List;

/**
 * The welfare categories.
 */
public class WelfareTypeBean {
    private List<Type> list;

    public List<Type> getList() {
        return list;
    }
}
