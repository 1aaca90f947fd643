package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

/**
 * Base of a backend client: its service's base URL on the backend host, signed request URLs, request builders.
 */
public abstract class BaseNetClient {

    protected final Context context;

    protected BaseNetClient(Context context) {
        this.context = context;
    }

    /** The service's path on the backend host. */
    protected abstract String getBaseUrl();

    protected String getCommonParams() {
        return UrlUtils.getCommonParams();
    }

    /** The URL of a path of this service, with the common parameters. */
    protected String signUrl(String path) {
        String url = NetUtil.buildUrl(NetUtil.getHost(), getBaseUrl(), path);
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
