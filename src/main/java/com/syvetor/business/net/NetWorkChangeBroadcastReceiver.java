/*
 * Turns connectivity broadcasts into NetworkChangeEvent posts on the default EventBus, after first
 * reporting the broadcast to the analytics helper. Subscribers get CONNECTED only when an active
 * network exists and reports itself available; a null active network or an unavailable one both
 * yield DISCONNECTED.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.NetworkChangeEvent;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NetworkChangeEvent(NetworkChangeEvent.CONNECTED));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NetworkChangeEvent(NetworkChangeEvent.DISCONNECTED));
        }
    }
}
