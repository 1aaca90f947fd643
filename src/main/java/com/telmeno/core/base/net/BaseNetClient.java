package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

/**
 * Base of a backend client (also called its net controller): its service's path on the backend host, the URLs
 * of its requests, request builders.
 */
public abstract class BaseNetClient {

    protected final Context context;

    protected BaseNetClient(Context context) {
        this.context = context;
    }

    /** The service's name, its path on the backend host unless {@link #getBaseUrl()} names another. */
    protected String getServiceName() {
        return "";
    }

    /** The service's path on the backend host. */
    protected String getBaseUrl() {
        return getServiceName();
    }

    /** The URL of a path of this service. */
    protected String buildUrl(String... parts) {
        String[] all = new String[parts.length + 1];
        all[0] = getBaseUrl();
        System.arraycopy(parts, 0, all, 1, parts.length);
        return NetUtil.buildUrl(NetUtil.getHost(), all);
    }

    protected String getCommonParams() {
        return UrlUtils.getCommonParams();
    }

    /** The URL of a path of this service, with the common parameters. */
    protected String signUrl(String path) {
        String url = buildUrl(path);
        String params = getCommonParams();
        if (TextUtils.isEmpty(params)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    protected NetBaseRequest.Builder<String> requestBuilder() {
        return NetRequest.requestBuilder(context);
    }
}
