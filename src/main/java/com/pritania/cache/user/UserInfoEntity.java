/*
 * Holds the stored user's fields as set by the constructor and exposes them only through getters.
 * SpUser converts it to and from JSON through JsonUtil, and builds a guest one with empty strings
 * and the Tourist platform when nothing is stored.
 */
package com.pritania.cache.user;

import com.pritania.plugs.login.LoginPlatform;

/**
 * The stored user record.
 */
public class UserInfoEntity {
    private String id;
    private String name;
    private String telephone;
    private String iconUrl;
    private LoginPlatform loginPlatform;

    public UserInfoEntity(String id, String name, String telephone, String iconUrl, LoginPlatform loginPlatform) {
        this.id = id;
        this.name = name;
        this.telephone = telephone;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }
}
