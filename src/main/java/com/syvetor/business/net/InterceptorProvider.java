package com.syvetor.business.net;

import android.content.Context;

import com.syvetor.business.utils.LogUtils;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The interceptor that debug builds add to the request queues' OkHttp clients: each request and answer,
 * with headers and body, goes to the app's log.
 */
public class InterceptorProvider {
    private static InterceptorProvider instance;

    private final Interceptor interceptor;

    private InterceptorProvider() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> LogUtils.log("http", message));
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        interceptor = logging;
    }

    public static synchronized InterceptorProvider getInstance(Context context) {
        if (instance == null) {
            instance = new InterceptorProvider();
        }
        return instance;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
