package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONObject;

/**
 * The withdraw side of the coin backend: requests that need a bound WeChat or Alipay account, the coin
 * history and rank lists.
 */
public class WithdrawNetController extends BaseNetClient {

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return "api/account/withdraw";
    }

    /** a request that needs a bound account: its key and data */
    public void requestWithBoundAccount(String key, String data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestWithBoundAccount(0, key, data, listener, errorListener);
    }

    /** a request that needs an account of the type bound (1 WeChat, 2 Alipay): its key and data */
    public void requestWithBoundAccount(int type, String key, String data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            post("bound", new JSONObject().put("type", type).put("key", key).put("data", data), listener, errorListener);
        } catch (Exception e) {
            errorListener.onErrorResponse(new com.android.volley.VolleyError(e));
        }
    }

    /** the coin history of a kind of coin */
    public void queryCoinHistory(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        list("history", key, listener, errorListener);
    }

    /** the coin rank of a kind of coin */
    public void queryCoinRank(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        list("rank", key, listener, errorListener);
    }

    private void list(String name, String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            post(name, new JSONObject().put("key", key), listener, errorListener);
        } catch (Exception e) {
            errorListener.onErrorResponse(new com.android.volley.VolleyError(e));
        }
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(signUrl(path)).json(body).success(listener).fail(errorListener).method(1).build().request();
    }
}
