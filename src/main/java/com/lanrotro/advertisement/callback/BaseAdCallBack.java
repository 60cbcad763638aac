/*
 * Events an ad reports back to the app: shown, clicked, or failed with a message.
 */
package com.lanrotro.advertisement.callback;

public interface BaseAdCallBack {
    void onAdShow();

    void onAdClicked();

    void onError(String msg);
}
