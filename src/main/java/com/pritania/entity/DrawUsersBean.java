package com.pritania.entity;

import java.util.List;

/**
 * The people of a lucky draw: those who joined it and the friends who helped.
 */
public class DrawUsersBean extends WinnerListBean {
    private List<Winner> helpers;

    public List<Winner> getHelpers() {
        return helpers;
    }
}
