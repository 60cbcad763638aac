/*
 * Callback contract that delivers a typed result, or reports failure with a message.
 */
package com.pritania.http;

/**
 * description: 回调通用接口
 */

public interface CommonCallBackErrorMsg<T> {
    void onCallBack(T t);
    void onError(String msg);
}
