/*
 * Lazily creates and caches three process-wide Volley request queues backed by OkHttp, and each
 * getter is synchronized so only one instance of each queue is built. The main queue uses Volley's
 * defaults, while the io and image queues come from createQueue with their own thread counts.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.OkHttpStack;
import unnamed.AppContextProvider;

/**
 * 网络请求队列创建
 */

public class RequestQueues {
    private static RequestQueue mainQueue;
    private static RequestQueue imageQueue;
    private static RequestQueue ioQueue;

    private RequestQueues() {

    }

    /**
     * Volley.newRequestQueue starts the queue itself, unlike createQueue, which starts its queue
     * explicitly.
     */
    public synchronized static RequestQueue getMainQueue(Context context) {
        if (mainQueue == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();

            mainQueue = Volley.newRequestQueue(context, new OkHttpStack(okHttpClient));
        }

        return mainQueue;
    }

    /**
     * Uses the core count minus one, with a floor of 6: 8 cores give 7 threads and 4 cores give 6.
     * The first call fixes the size.
     */
    public synchronized static RequestQueue getIoQueue(Context context) {
        int count = Runtime.getRuntime().availableProcessors() - 1;
        if (ioQueue == null) {
            ioQueue = createQueue(context, Math.max(6, count));
        }

        return ioQueue;
    }

    /**
     * Clamped to between 1 and 4 threads: 2 cores give 1 and 8 cores give 4. It takes the
     * application context.
     */
    public static synchronized RequestQueue getImageQueue() {
        int count = Runtime.getRuntime().availableProcessors() - 1;
        if (imageQueue == null) {
            Context context = AppHelper.getApplication();
            imageQueue = createQueue(context, Math.min(4, Math.max(1, count)));
        }

        return imageQueue;
    }

    /**
     * Responses are delivered through AsyncTask.SERIAL_EXECUTOR, so callbacks run one at a time
     * off the main thread. Debug builds add an extra interceptor, and start must run before queued
     * requests are dispatched.
     */
    public static RequestQueue createQueue(Context context, int poolSize) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor());

        if (AppContextProvider.isDebugMode()) {
            clientBuilder.addInterceptor(InterceptorProvider.getInstance(context.getApplicationContext()).getInterceptor());
        }

        OkHttpClient okClient = clientBuilder.build();

        OkHttpStack stack = new OkHttpStack(okClient);
        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network,
                poolSize, new com.android.volley.ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        queue.start();
        return queue;
    }
}
