/*
 * Builds the signed config URL for a position, requests it as JSON, and turns the answer into a
 * PositionConfigBean for the callback.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetJsonRequest;
import com.telmeno.core.base.net.ResultCallback;

import org.json.JSONObject;

/**
 * Asks the backend for a position's ad config: its sources, their types, order and bidding.
 */
public class PositionConfigClient extends BaseNetClient {

    public PositionConfigClient(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return "/api/ad/position";
    }

    public void requestConfig(String positionId, ResultCallback<PositionConfigBean> callback) {
        String url = signUrl("config") + "&positionId=" + positionId;
        // A network error reaches onFail as String.valueOf(error), so a null error gives the text
        // "null".
        NetJsonRequest.builder(context)
                .url(url)
                .success((Response.Listener<JSONObject>) response -> {
                    // fastjson maps the JSON body onto PositionConfigBean.
                    PositionConfigBean bean = JSON.parseObject(response.toString(), PositionConfigBean.class);
                    // A missing body or an empty source list goes to onFail, so callers such as
                    // AdWorker never get a config without sources.
                    if (bean == null || bean.getAdConfig() == null || bean.getAdConfig().isEmpty()) {
                        callback.onFail("no ad source for position " + positionId);
                    } else {
                        callback.onSuccess(bean);
                    }
                })
                .fail(error -> callback.onFail(String.valueOf(error)))
                .build().request();
    }
}
