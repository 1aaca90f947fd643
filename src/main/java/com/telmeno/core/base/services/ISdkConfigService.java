package com.telmeno.core.base.services;

import android.content.Context;

/**
 * The ad counts the app keeps for the ad reports.
 */
public interface ISdkConfigService {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
