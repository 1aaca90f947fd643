package com.syvetor.main.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

import unnamed.OpenPageModel;

/**
 * Tells the user the network is down; "Retry" reopens what the user wanted once it is back.
 */
public class NoNetworkDialog {
    public static void showNoNetworkDialog(Context context, OpenPageModel openPageModel) {
        new AlertDialog.Builder(context)
                .setMessage("No network connection")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("Retry", (d, which) -> {
                    if (NetworkUtils.isConnected() && openPageModel != null) {
                        openPageModel.open();
                    } else {
                        showNoNetworkDialog(context, openPageModel);
                    }
                })
                .show();
    }
}
