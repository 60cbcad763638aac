/*
 * Splash events; a skip also arrives as onAdDismissed, through splashAdListener.
 */
package com.lanrotro.advertisement.callback;

public interface SplashAdCallBack {
    void onError(String msg);

    void onAdDismissed();

    void onAdClicked();

    void onAdShow();
}
