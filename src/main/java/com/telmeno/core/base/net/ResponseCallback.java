package com.telmeno.core.base.net;

/**
 * {@link ResultCallback} whose failure may be taken under either name.
 */
public interface ResponseCallback<T> extends ResultCallback<T> {

    @Override
    default void onFail(String msg) {
        onFailure(msg);
    }

    default void onFailure(String msg) {
    }
}
