package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;

/**
 * A request's outcome: a code (0 done) and a message.
 */
public class CommonResp {
    /** the code of a failure that has no code of its own (no answer, unreadable answer) */
    public static final int CODE_NETWORK_ERROR = -1;

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** the outcome of a failed request: the HTTP status as the code when the backend answered */
    public static CommonResp dealByVolleyError(VolleyError error) {
        int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : CODE_NETWORK_ERROR;
        return new CommonResp(code, error != null ? error.getMessage() : null);
    }
}
