package com.pritania.plugs;

/**
 * A click or confirm callback.
 */
public interface CallBack {
    void call(Object o);
}
