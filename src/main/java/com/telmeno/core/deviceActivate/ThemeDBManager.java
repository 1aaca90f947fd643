/*
 * Builds a JSON body of a type code and a string value and posts it through NetRequest to the
 * attribution path on the host NetUtil gives, with the context AdContextHolder holds. The single
 * instance keeps no state, so calls may come in any order.
 */
package com.telmeno.core.deviceActivate;

import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the attribution values of the device (revenue, eCPM, show and click counts, by strategy type) to the
 * backend.
 */
public final class ThemeDBManager {

    public static final String REPORT_PATH = "api/stat/attribution";

    private static final ThemeDBManager INSTANCE = new ThemeDBManager();

    public static ThemeDBManager getInstance() {
        return INSTANCE;
    }

    public void report(int type, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
            body.put("value", value);
        } catch (JSONException e) {
            // When the body can't be built, no request is sent.
            return;
        }
        NetRequest.requestBuilder(AdContextHolder.getContext())
                .url(NetUtil.buildUrl(NetUtil.getHost(), REPORT_PATH))
                .json(body)
                .build()
                .request();
    }
}
