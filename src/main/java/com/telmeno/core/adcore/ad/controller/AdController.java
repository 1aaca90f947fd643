package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import org.json.JSONObject;

import unnamed.StatRecorder;
import unnamed.StatisticsManager;

/**
 * The ad layer's statistics front: its events go into the statistics cache and up to the backend in batches.
 */
public final class AdController {

    private static volatile AdController instance;

    private final StatRecorder recorder;

    private AdController(Context context) {
        recorder = StatisticsManager.getInstance(context.getApplicationContext());
    }

    public static AdController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdController.class) {
                if (instance == null) {
                    instance = new AdController(context);
                }
            }
        }
        return instance;
    }

    public void record(String eventName, JSONObject data) {
        recorder.record(eventName, data);
    }
}
