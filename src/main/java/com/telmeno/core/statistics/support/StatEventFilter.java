package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * Decides which statistics events are not uploaded.
 */
public interface StatEventFilter {

    /** True when the event is held back. */
    boolean shouldFilter(String eventName, JSONObject data);
}
