/*
 * Carries one login result: the platform user id, display name, avatar address and the platform it
 * came from. Every field is final and set only by the constructor, so an instance never changes
 * after UmThreePlatformAuthManager builds it.
 */
package com.pritania.plugs.login;

/**
 * Who is logging in, and through which platform.
 */
public class ThreePlatformUserInfoEntity {
    private final String id;
    private final String name;
    private final String iconUrl;
    private final LoginPlatform loginPlatform;

    public ThreePlatformUserInfoEntity(String id, String name, String iconUrl, LoginPlatform loginPlatform) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }
}
