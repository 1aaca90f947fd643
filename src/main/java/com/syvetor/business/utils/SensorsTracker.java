/*
 * Sets up the Sensors Data analytics SDK and wraps its event, profile and WebView calls.
 * initSensors picks a server URL from the build type and product id, keeps data collection off
 * until privacy consent is given, and starts the SDK. It then registers properties sent with every
 * event, reports the device profile and records the installation. The later methods all reach the
 * SDK through sharedInstance(), so they follow startWithConfigOptions. uploadProfile stamps each
 * profile with the current time and chooses between set-once and overwrite writes.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelHelper;
import unnamed.AppConfig;
import unnamed.RouterServices;
import unnamed.AppContextProvider;

import com.syvetor.base.utils.AppUtils;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import wendu.dsbridge.DWebView;

/**
 * 神策数据上报工具类
 */
public class SensorsTracker {
    public static final String TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Non-release builds always use the first URL. Release builds use the second URL when
     * isSpecialProduct matches and the third otherwise.
     */
    public static void initSensors(Application application) {
        String env = com.syvetor.vipgift.AppConfig.buildType;
        String serverUrl;
        if (!AppConfig.RELEASE_ENV.equals(env)) {
            serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (isSpecialProduct()) {
            serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        SAConfigOptions autoTrackEventType = new SAConfigOptions(serverUrl).setAutoTrackEventType(3);
        autoTrackEventType.enableLog(AppContextProvider.isDebug());
        // This must run before startWithConfigOptions, so that the SDK sends nothing before
        // consent is recorded.
        if (!ConfigManager.getInstance().isPrivacyAgreed()) {
            autoTrackEventType.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(application, autoTrackEventType);
        // These super properties are attached to every later event. Any failure here is swallowed,
        // so startup still goes on to the profile and install reports.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.PRODUCT_ID);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelHelper.getChannel(application));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionCode(application, application.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.APP_VERSION);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception unused) {
        }
        reportDeviceProfile(application);
        trackInstall();
    }

    // Matches the product id against two known values
    private static boolean isSpecialProduct() {
        String productId = AppConfig.PRODUCT_ID;
        int match = -1;
        // The hash comparison picks a candidate cheaply and equals() then confirms it. For
        // example, an id whose hash is neither constant keeps match at -1 and returns false.
        int hashCode = productId.hashCode();
        if (hashCode != 1597327688) {
            if (hashCode == 1597329609 && productId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                match = 1;
            }
        } else if (productId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            match = 0;
        }
        return match == 0 || match == 1;
    }

    public static void reportDeviceProfile(Context context) {
        // An empty or null account id falls back to the channel, so the profile always carries an
        // identifier.
        String accountId = RouterServices.getInstance().getAccountService().getAccountId();
        String channel = ChannelHelper.getChannel(context);
        if (TextUtils.isEmpty(accountId)) {
            accountId = channel;
        }
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.PRODUCT_ID);
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.PRODUCT_NAME);
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            // This first group is written set-once, so values already stored on the profile are
            // kept.
            uploadProfile(profile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject profile2 = new JSONObject();
            profile2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionCode(context, context.getPackageName()));
            profile2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SystemFlagChecker.isReflectiveFlagSet());
            // This second group is overwritten on every call, so the stored version code follows
            // the installed build.
            uploadProfile(profile2, false);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    public static void warmUp() {
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        // The event is always sent. Only debug builds also log the event name and properties as
        // formatted JSON, and a JSON error just skips that log.
        SensorsDataAPI.sharedInstance().track(eventName, properties);
        if (AppContextProvider.isDebug()) {
            try {
                JSONObject logObject = new JSONObject();
                logObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                logObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(logObject.toString()));
            } catch (JSONException unused) {
            }
        }
    }

    public static void reportUserId(String userId) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            // Because this is a set-once write, a later call with a different id leaves the first
            // stored value in place.
            uploadProfile(profile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void enableWebViewTracking(DWebView dWebView) {
        // A null WebView is ignored instead of being passed to the SDK.
        if (dWebView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(dWebView, true, true);
        }
    }

    /**
     * A null profile does nothing. The timestamp is added to the caller's own object, so the
     * caller sees the extra key after the call.
     */
    public static void uploadProfile(JSONObject profile, boolean once) {
        if (profile != null) {
            try {
                profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.formatNowLong());
                if (once) {
                    SensorsDataAPI.sharedInstance().profileSetOnce(profile);
                } else {
                    SensorsDataAPI.sharedInstance().profileSet(profile);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
