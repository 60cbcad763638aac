package com.pritania.core.login;

/**
 * Runs once the user has logged in.
 */
public interface LoginListener {
    void onLogin();
}
