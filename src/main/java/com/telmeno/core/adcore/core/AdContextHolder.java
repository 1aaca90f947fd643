package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The ad layer's context: the Application, the start parameters the app hands over (main activity, channel,
 * keys, switches) and the ids it reports. Filled once by the Application through {@link #init};
 * {@link SceneAdSdk} is the facade of the same holder.
 */
public class AdContextHolder {
    private static final AdContextHolder INSTANCE = new AdContextHolder();

    private static Application application;
    private static SceneAdParams params;
    private static final MdidInfo mdidInfo = new MdidInfo(null, null);
    private static String preferredValue = "";
    private static String sourceTag = "";

    protected AdContextHolder() {
    }

    public static void init(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
    }

    public static AdContextHolder getInstance() {
        return INSTANCE;
    }

    public static void ensureInitialized() {
        if (application == null) {
            throw new IllegalStateException("AdContextHolder.init() was not called");
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context get() {
        return application;
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static SceneAdParams getAppInfo() {
        return params;
    }

    public static SceneAdParams getConfig() {
        return params;
    }

    public static SceneAdParams getAdConfig() {
        return params;
    }

    public static String getChannel() {
        return params != null ? params.getChannel() : null;
    }

    public static String getAppKey() {
        return params != null ? params.getAppKey() : null;
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    /** debug hints (toasts) of the ad layer are on */
    public static boolean isEnabled() {
        return isDebug();
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static MdidInfo getDeviceIdProvider() {
        return mdidInfo;
    }

    /** the signed-in user's id; "" when signed out */
    public static String getPreferredValue() {
        return preferredValue;
    }

    public static void setPreferredValue(String value) {
        preferredValue = value == null ? "" : value;
    }

    /** the device's id, used when no user is signed in */
    public static String getFallbackValue() {
        if (application == null) {
            return "";
        }
        String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSourceTag() {
        return sourceTag;
    }

    public static void setSourceTag(String tag) {
        sourceTag = tag == null ? "" : tag;
    }
}
