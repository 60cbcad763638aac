package com.pritania.plugs;

/**
 * A request finished, or failed with a message.
 */
public interface NormalCallBack {
    void onCall();

    void onError(String error);
}
