/*
 * Passes records and flushes to a StatReporter built around this controller's upload method, so
 * the reporter decides when a batch is posted. Each batch goes as JSON to the batch path. Only a
 * successful answer hands the same batch back to reporter.submit, and a failure is ignored here.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUtil;

import org.json.JSONObject;

import unnamed.StatRecorder;
import unnamed.StatReporter;

/**
 * Caches statistics events (StatReporter) and uploads each batch to the backend; a confirmed batch leaves the cache.
 */
public class StatCacheNetController implements StatRecorder {

    public static final String UPLOAD_PATH = "api/stat/batch";

    private final Context context;
    private final StatReporter reporter;

    public StatCacheNetController(Context context) {
        // The application context is kept so the controller does not hold the page that built it.
        this.context = context.getApplicationContext();
        this.reporter = new StatReporter(this::upload);
    }

    private void upload(JSONObject batch) {
        NetRequest.requestBuilder(context)
                .url(NetUtil.buildUrl(NetUtil.getHost(), UPLOAD_PATH))
                .json(batch)
                .success(answer -> reporter.submit(batch))
                .fail(error -> { })
                .build()
                .request();
    }

    @Override
    public void record(String name, JSONObject record) {
        reporter.record(name, record);
    }

    @Override
    public void flush() {
        reporter.flush();
    }
}
