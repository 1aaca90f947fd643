package com.syvetor.main.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.business.utils.DeviceInfo;

import unnamed.OpenPageModel;

/**
 * Tells the user that there is no network; its button tries again and opens the page once the network is back.
 */
public class NoNetworkDialog {
    public static final String TITLE = "No network";
    public static final String MESSAGE = "Please check the network connection.";
    public static final String RETRY = "Retry";

    public static void showNoNetworkDialog(Context context, OpenPageModel openPageModel) {
        new AlertDialog.Builder(context)
                .setTitle(TITLE)
                .setMessage(MESSAGE)
                .setPositiveButton(RETRY, (d, which) -> {
                    if (DeviceInfo.isNetworkConnected(context)) {
                        openPageModel.run();
                    } else {
                        showNoNetworkDialog(context, openPageModel);
                    }
                })
                .show();
    }
}
