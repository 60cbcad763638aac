/*
 * Carries one immutable flag: true after login, false after logout.
 */
package com.pritania.event;

/**
 * Login or logout happened.
 */
public class LoginStatusEvent {
    private final boolean login;

    public LoginStatusEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
