/*
 * Callback contract that delivers a typed result, or signals failure without details.
 */
package com.pritania.http;

/**
 * description: 回调通用接口
 */

public interface CommonCallBack<T> {
    void onCallBack(T t);
    void onError();
}
