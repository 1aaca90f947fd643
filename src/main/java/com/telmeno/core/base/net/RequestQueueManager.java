package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;

/**
 * The ad layer's request queue, for the requests built outside {@link NetRequest}.
 */
public final class RequestQueueManager {

    private final Context context;

    private RequestQueueManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RequestQueueManager getInstance(Context context) {
        return new RequestQueueManager(context);
    }

    public void addRequest(Request<?> request) {
        NetBaseRequest.queue(context).add(request);
    }
}
