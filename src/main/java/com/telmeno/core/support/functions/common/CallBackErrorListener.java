package com.telmeno.core.support.functions.common;

/**
 * Told that a coin or withdraw request failed.
 */
public interface CallBackErrorListener {
    void onError(CommonResp error);
}
