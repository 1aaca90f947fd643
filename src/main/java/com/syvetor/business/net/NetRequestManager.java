package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Base of the app's request clients: the application context, the shared Volley queue and the base URLs.
 */
public abstract class NetRequestManager {
    private static RequestQueue sharedQueue;

    protected final Context context;
    protected final RequestQueue requestQueue;

    protected NetRequestManager(Context context) {
        this.context = context.getApplicationContext();
        this.requestQueue = sharedQueue(this.context);
    }

    /** the app's Volley queue (HttpURLConnection, cache in the app's cache directory) */
    public static synchronized RequestQueue sharedQueue(Context context) {
        if (sharedQueue == null) {
            File cacheDir = new File(context.getCacheDir(), "volley");
            sharedQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            sharedQueue.start();
        }
        return sharedQueue;
    }

    /** the base URL of this client's service */
    protected abstract String getBaseUrl();

    /** the path of the services all clients share on the backend (RequestParams puts the host before it) */
    protected String getCommonBaseUrl() {
        return "";
    }
}
