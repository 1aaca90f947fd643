/*
 * Holds the ad layer's start settings as plain fields with getters and chaining setters, so a
 * caller can fill it with calls such as new SceneAdParams().setAppKey(key).setDebug(true) before
 * passing it on. Unset strings and classes stay null and unset switches stay false, except install
 * tracking, which starts on.
 */
package com.telmeno.core.adcore.core;

/**
 * The ad layer's start parameters, set once by the Application (AdContextHolder.init):
 * the app's activities, channel, keys and switches that the ad layer reads.
 */
public class SceneAdParams {
    private Class<?> mainActivityClass;
    private Class<?> activityClass;
    private String channel;
    /**
     * Set only through setForcedChannel; getChannel does not read it, so the code that reads the
     * channel decides which value wins.
     */
    private String forcedChannel;
    private String appKey;
    private String configId;
    private Class<?> interceptorClass;
    private boolean debug;
    private boolean logEnabled;
    /**
     * On by default; only setInstallTrackEnabled(false) turns it off.
     */
    private boolean installTrackEnabled = true;
    private String netHost;

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    /**
     * Each setter returns this, so calls can be chained in any order.
     */
    public SceneAdParams setMainActivityClass(Class<?> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
        return this;
    }

    /** the activity that shows the ad layer's own pages */
    public Class<?> getActivityClass() {
        return activityClass;
    }

    public SceneAdParams setActivityClass(Class<?> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public SceneAdParams setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /** a channel that overrides the app's own one (tests) */
    public String getForcedChannel() {
        return forcedChannel;
    }

    public SceneAdParams setForcedChannel(String forcedChannel) {
        this.forcedChannel = forcedChannel;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public SceneAdParams setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getConfigId() {
        return configId;
    }

    public SceneAdParams setConfigId(String configId) {
        this.configId = configId;
        return this;
    }

    public Class<?> getInterceptorClass() {
        return interceptorClass;
    }

    public SceneAdParams setInterceptorClass(Class<?> interceptorClass) {
        this.interceptorClass = interceptorClass;
        return this;
    }

    /** the app backend's base URL, ending in "/" */
    public String getNetHost() {
        return netHost;
    }

    public SceneAdParams setNetHost(String netHost) {
        this.netHost = netHost;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * debug and logEnabled are separate switches; setting one leaves the other as it was.
     */
    public SceneAdParams setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public SceneAdParams setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public SceneAdParams setInstallTrackEnabled(boolean installTrackEnabled) {
        this.installTrackEnabled = installTrackEnabled;
        return this;
    }

    /** click-to-install tracking is on (PendingInstallManager) */
    public boolean isInstallTrackEnabled() {
        return installTrackEnabled;
    }
}
