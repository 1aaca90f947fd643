package com.telmeno.core.base.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The services the app gives the ad layer, looked up by their interface.
 */
public final class ServiceLocator {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    static {
        register(IModuleSceneAdService.class, new SceneAdService());
    }

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    /** The service of the type, or null when the app gave none. */
    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }
}
