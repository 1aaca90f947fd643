package com.telmeno.core.base.net;

/**
 * Result of a request: the parsed answer, or why it failed (taken as onFail or onError).
 */
public interface NetCallback<T> {

    void onSuccess(T result);

    default void onFail(String msg) {
        onError(msg);
    }

    default void onError(String msg) {
    }
}
