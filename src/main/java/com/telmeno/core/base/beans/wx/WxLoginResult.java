package com.telmeno.core.base.beans.wx;

/**
 * A WeChat authorization's outcome: result code 0 when the user authorized.
 */
public class WxLoginResult {
    private final int resultCode;

    public WxLoginResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
