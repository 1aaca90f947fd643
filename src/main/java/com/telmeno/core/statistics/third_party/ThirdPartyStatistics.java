/*
 * Keeps one shared list of analytics services and passes each event, unchanged, to every
 * registered service in the order they were registered.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the ad layer's events to the analytics services the app registered.
 */
public final class ThirdPartyStatistics {

    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    /**
     * Copy-on-write lets execUpload iterate without locking while another thread registers. A
     * service added during a pass is not called in that pass.
     */
    private final List<IThirdPartyStatistics> services = new CopyOnWriteArrayList<>();

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void register(IThirdPartyStatistics service) {
        // Null and already-registered services are ignored.
        if (service != null && !services.contains(service)) {
            services.add(service);
        }
    }

    public void execUpload(Context context, String eventName, JSONObject data) {
        for (IThirdPartyStatistics service : services) {
            service.execUpload(context, eventName, data);
        }
    }
}
