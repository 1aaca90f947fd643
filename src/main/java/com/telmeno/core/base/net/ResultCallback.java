package com.telmeno.core.base.net;

/**
 * Result of a request: the parsed answer, or why it failed.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFail(String msg);
}
