package com.telmeno.core.common;

import com.telmeno.core.adcore.core.AdContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatisticsManager;

/**
 * Records one session of the target page: how long it has been shown (ms) and how many times today.
 */
public class SessionReport implements Runnable {
    private final long duration;
    private final int dailyCount;

    public SessionReport(long duration, int dailyCount) {
        this.duration = duration;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject record = new JSONObject();
        try {
            record.put("duration", duration);
            record.put("daily_count", dailyCount);
        } catch (JSONException e) {
            return;
        }
        StatisticsManager.getInstance(AdContextHolder.getContext()).record("page_session", record);
    }
}
