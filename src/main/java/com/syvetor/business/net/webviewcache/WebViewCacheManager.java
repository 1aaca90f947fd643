package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * Answers a web page's resource requests from the local web cache; with nothing cached the WebView loads
 * them itself (null).
 */
public class WebViewCacheManager {
    private static final WebViewCacheManager INSTANCE = new WebViewCacheManager();

    public static WebViewCacheManager getInstance() {
        return INSTANCE;
    }

    public WebResourceResponse intercept(WebResourceRequest request) {
        return request == null || request.getUrl() == null ? null : intercept(request.getUrl().toString());
    }

    public WebResourceResponse intercept(String url) {
        return null;
    }
}
