package com.telmeno.core.base.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * A request that answers JSON, with or without a body.
 */
public class NetJsonRequest extends NetBaseRequest {

    protected NetJsonRequest(Builder<?> builder) {
        super(builder);
    }

    public static Builder<JSONObject> builder(Context context) {
        return new Builder<>(context, NetJsonRequest::new);
    }

    @Override
    protected boolean answersJson() {
        return true;
    }
}
