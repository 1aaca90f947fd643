package com.syvetor.business.net;

import com.syvetor.vipgift.AppConfig;

/**
 * The backend host the app talks to. The system property {@code vipgift.host} (a base URL ending in "/")
 * points the app at another backend, e.g. the local stand-in; without it the app uses AppConfig's.
 */
public class HostSettings {
    public static final String PROPERTY_HOST = "vipgift.host";

    private static final HostSettings INSTANCE = new HostSettings();

    public static HostSettings getInstance() {
        return INSTANCE;
    }

    /** the host set by the setting, "" when none is set */
    public String getHost() {
        return System.getProperty(PROPERTY_HOST, "");
    }

    /** the base URL of the app's backend requests */
    public String getBaseUrl() {
        String host = getHost();
        return host.isEmpty() ? AppConfig.primaryBaseUrl : host;
    }
}
