/*
 * A process-wide network client that sends ad statistics events. record wraps an event type and
 * its data in a JSON body and sends it to the signed "record" URL on this client's base path. The
 * outcome is only logged: nothing retries the request or reports back to the caller.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

/**
 * Sends the ad layer's statistics events to the backend.
 */
public final class AdController extends BaseNetClient {

    private static final String TAG = "AdController";
    private static AdController instance;

    private AdController(Context context) {
        super(context);
    }

    public static synchronized AdController getInstance(Context context) {
        if (instance == null) {
            // The singleton keeps the application context, so it never holds on to the activity
            // that first asked for it.
            instance = new AdController(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return "/api/ad/statistics";
    }

    /** Records one event with its data. */
    public void record(String eventType, JSONObject data) {
        JSONObject body = new JSONObject();
        try {
            body.put("event", eventType);
            body.put("data", data);
        } catch (JSONException e) {
            // If the body cannot be built, the event is dropped without a request. A null data
            // value leaves the body with no "data" key.
            return;
        }
        // This is fire-and-forget: success and failure each write only a debug log line.
        requestBuilder().url(signUrl("record")).json(body)
                .success((Response.Listener<JSONObject>) response -> Logger.debug(TAG, "recorded " + eventType))
                .fail(error -> Logger.debug(TAG, "record failed " + eventType + ": " + error))
                .build().request();
    }
}
