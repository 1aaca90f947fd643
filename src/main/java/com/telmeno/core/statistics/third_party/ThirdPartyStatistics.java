package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

/**
 * Hands the ad layer's statistics events to the app's third-party hook, when the app registered one.
 */
public final class ThirdPartyStatistics {

    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String eventName, JSONObject data) {
        IThirdPartyStatistics hook = ServiceLocator.get(IThirdPartyStatistics.class);
        if (hook != null) {
            hook.execUpload(context, eventName, data);
        }
    }
}
