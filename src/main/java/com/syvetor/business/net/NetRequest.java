package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * A request the app has queued, kept so that it can be cancelled.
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
