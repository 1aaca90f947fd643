package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.vipgift.AppConfig;
import com.telmeno.core.privacyAgreement.PrivacyAgreement;

import unnamed.AppContextProvider;
import unnamed.RunInterceptor;

/**
 * The app's start state: the device activation's answer (natural install, attribution count) and the
 * app version it was given for, the first-run flag and the device mark.
 */
public class ConfigManager {
    private static final String PREFS = "vipgift_config";
    private static final String KEY_NATURE = "nature";
    private static final String KEY_ATTRIBUTION_COUNT = "attribution_count";
    private static final String KEY_ACTIVATED_VERSION = "activated_version";
    private static final String KEY_FIRST_RUN_DONE = "first_run_done";
    private static final String KEY_DEVICE_MARK = "device_mark";
    private static final String KEY_LEGACY_MODE = "legacy_mode";
    private static final String KEY_RETRY_INTERVAL = "retry_interval";
    private static final String KEY_STORED_TOKEN = "stored_token";

    private static final ConfigManager INSTANCE = new ConfigManager();

    /** the app's one ad-page launch checker: ad pages wait in it while it intercepts */
    private final RunInterceptor<Runnable> callback = new ADSdkPageLaunchChecker();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public RunInterceptor<Runnable> getCallback() {
        return callback;
    }

    private SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** an activation answer is stored */
    public boolean hasPreference() {
        return prefs().contains(KEY_NATURE);
    }

    /** the stored activation answer was given to another app version */
    public boolean isStale() {
        return !AppConfig.versionName.equals(prefs().getString(KEY_ACTIVATED_VERSION, AppConfig.versionName));
    }

    /** stores the activation's "natural install" answer for this app version */
    public void saveEnabled(boolean nature) {
        prefs().edit().putBoolean(KEY_NATURE, nature).putString(KEY_ACTIVATED_VERSION, AppConfig.versionName).apply();
    }

    /** the device is a natural install (the stored activation answer) */
    public boolean isLaunchPending() {
        return prefs().getBoolean(KEY_NATURE, false);
    }

    public void saveInt(int attributionCount) {
        prefs().edit().putInt(KEY_ATTRIBUTION_COUNT, attributionCount).apply();
    }

    public int getSavedCount() {
        return prefs().getInt(KEY_ATTRIBUTION_COUNT, 0);
    }

    /** the permission statement is still to be shown: no activation answer yet */
    public boolean needsPrompt() {
        return !hasPreference();
    }

    /** true on the first call of the app's life, false ever after */
    public boolean consumeFirstRunFlag() {
        SharedPreferences prefs = prefs();
        if (prefs.getBoolean(KEY_FIRST_RUN_DONE, false)) {
            return false;
        }
        prefs.edit().putBoolean(KEY_FIRST_RUN_DONE, true).apply();
        return true;
    }

    public boolean isPrivacyAgreed() {
        return PrivacyAgreement.isAgreed(AppContextProvider.getContext());
    }

    /** the device's id differs from the one seen at the first start */
    public boolean hasDeviceMarkChanged() {
        Context context = AppContextProvider.getContext();
        String mark = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        mark = mark == null ? "" : mark;
        SharedPreferences prefs = prefs();
        String saved = prefs.getString(KEY_DEVICE_MARK, null);
        if (saved == null) {
            prefs.edit().putString(KEY_DEVICE_MARK, mark).apply();
            return false;
        }
        return !saved.equals(mark);
    }

    /** the main service's flag: the app runs in its legacy (ad-free pages) mode */
    public void saveFlag(boolean legacyMode) {
        prefs().edit().putBoolean(KEY_LEGACY_MODE, legacyMode).apply();
    }

    public boolean isLegacyMode() {
        return prefs().getBoolean(KEY_LEGACY_MODE, false);
    }

    /** the main service's content: the name notifications greet the user with */
    public void saveString(String content) {
        prefs().edit().putString(KEY_STORED_TOKEN, content).apply();
    }

    public String getStoredToken() {
        return prefs().getString(KEY_STORED_TOKEN, null);
    }

    /** the version code debug builds report (RequestParams.getAppVersionCode), the app's own by default */
    public int getRetryInterval() {
        return prefs().getInt(KEY_RETRY_INTERVAL, AppConfig.integerSetting);
    }
}
