package com.telmeno.core.base.net;

import android.content.Context;

/**
 * A request that answers text, or JSON when it has a JSON body.
 */
public class NetRequest extends NetBaseRequest {

    protected NetRequest(Builder<?> builder) {
        super(builder);
    }

    public static Builder<String> builder(Context context) {
        return new Builder<>(context, NetRequest::new);
    }

    public static Builder<String> requestBuilder(Context context) {
        return builder(context);
    }

    @Override
    protected boolean answersJson() {
        return builder.json != null;
    }
}
