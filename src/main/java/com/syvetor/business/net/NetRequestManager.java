package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Base of the app's backend clients: the context, the request queue they add their requests to, and the
 * service path their requests go to on the backend host.
 */
public abstract class NetRequestManager {
    private static RequestQueue sharedQueue;

    protected final Context context;
    protected final RequestQueue requestQueue;

    protected NetRequestManager(Context context) {
        this.context = context.getApplicationContext();
        this.requestQueue = queue(this.context);
    }

    private static synchronized RequestQueue queue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context);
        }
        return sharedQueue;
    }

    /** the path of this client's service on the backend host */
    protected abstract String getBaseUrl();

    /** the path of the services every client shares on the backend host */
    protected String getCommonBaseUrl() {
        return "";
    }
}
