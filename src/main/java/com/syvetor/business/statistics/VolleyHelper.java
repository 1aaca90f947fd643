package com.syvetor.business.statistics;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.business.net.HostSettings;
import com.syvetor.business.net.NetRequestManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextProvider;

/**
 * The statistics' requests to the app's backend (Volley, JSON in and out).
 */
public class VolleyHelper {
    public static final String PATH_VERSION_STAGE = "api/version/stage";

    public static final VolleyHelper instance = new VolleyHelper();

    private RequestQueue queue;

    private VolleyHelper() {
    }

    private synchronized RequestQueue queue() {
        if (queue == null) {
            queue = NetRequestManager.sharedQueue(AppContextProvider.getContext());
        }
        return queue;
    }

    /** reports the version stage the app has reached (VersionManager) */
    public void request(int version, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws JSONException {
        JSONObject body = new JSONObject();
        body.put("version", version);
        post(PATH_VERSION_STAGE, body, listener, errorListener);
    }

    /** posts a JSON body to a path of the backend */
    public void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                     Response.ErrorListener errorListener) {
        String url = HostSettings.getInstance().getBaseUrl() + path;
        queue().add(new JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener));
    }
}
