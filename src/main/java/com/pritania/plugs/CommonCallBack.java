package com.pritania.plugs;

/**
 * A task finished.
 */
public interface CommonCallBack {
    void callBack();
}
