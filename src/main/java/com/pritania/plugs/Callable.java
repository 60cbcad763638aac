package com.pritania.plugs;

/**
 * The result of a model call.
 */
public interface Callable<T> {
    void call(T t);
}
