package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * The app's hook that receives the ad layer's statistics events for its own (third-party) upload.
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventName, JSONObject data);
}
