package com.telmeno.core.base.net;

import android.content.Context;

/**
 * A request that answers text, with or without a JSON body.
 */
public class NetStringRequest extends NetBaseRequest {

    protected NetStringRequest(Builder<?> builder) {
        super(builder);
    }

    public static Builder<String> builder(Context context) {
        return new Builder<>(context, NetStringRequest::new);
    }

    @Override
    protected boolean answersJson() {
        return false;
    }
}
