/*
 * Receives the outcome of a third-party login: the user, a cancel or an error.
 */
package com.pritania.plugs.login;

public interface ThreePlatformAuthListener {
    void onAuthComplete(ThreePlatformUserInfoEntity entity);

    void onAuthCancel();

    void onAuthError();
}
