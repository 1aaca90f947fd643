package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;

/**
 * The ad layer's request queue, for requests built outside {@link NetRequest} (a report URL to call).
 */
public final class RequestQueueManager {

    private static volatile RequestQueueManager instance;

    private final Context context;

    private RequestQueueManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestQueueManager.class) {
                if (instance == null) {
                    instance = new RequestQueueManager(context);
                }
            }
        }
        return instance;
    }

    public void addRequest(Request<?> request) {
        NetBaseRequest.queue(context).add(request);
    }
}
