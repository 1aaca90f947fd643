/*
 * Keeps one platform id config per source type for the whole process. Writers call put; readers
 * take a snapshot copy.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad platforms' ids of the position configs the backend served, by platform type.
 */
public final class AdSourceConfigCache {

    private static final Map<String, AdSourceIDConfig> CONFIGS = new ConcurrentHashMap<>();

    private AdSourceConfigCache() {
    }

    public static void put(String sourceType, String appId) {
        // ConcurrentHashMap takes no null key or value, so both null cases are dropped silently
        // here. A later put for the same type replaces the earlier one.
        if (sourceType == null || appId == null) {
            return;
        }
        AdSourceIDConfig config = new AdSourceIDConfig();
        config.setSourceType(sourceType);
        config.setAppId(appId);
        CONFIGS.put(sourceType, config);
    }

    public static Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        // The copy is a snapshot: later puts don't show in it, and changing it leaves the cache
        // alone, though the config objects in it are shared.
        return new HashMap<>(CONFIGS);
    }
}
