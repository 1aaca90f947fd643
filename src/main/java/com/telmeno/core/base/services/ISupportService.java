package com.telmeno.core.base.services;

import android.content.Context;

/**
 * The pages the app's support functions (coins, withdraw) offer to the ad layer's actions.
 */
public interface ISupportService {
    void launchWithdrawActivity(Context context);
}
