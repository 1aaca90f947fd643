package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * A request a backend client sent, which its caller may cancel.
 */
public class NetRequest {
    private final Request<?> request;

    private NetRequest(Request<?> request) {
        this.request = request;
    }

    public static NetRequest from(Request<?> request) {
        return new NetRequest(request);
    }

    public static NetRequest create(Request<?> request) {
        return from(request);
    }

    public static void cancel(NetRequest task) {
        if (task != null) {
            task.request.cancel();
        }
    }
}
