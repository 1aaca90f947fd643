package com.telmeno.core.support.functions.common;

/**
 * Told the answer of a coin or withdraw request.
 */
public interface CallBackListener<T> {
    void onSuccess(T result);
}
