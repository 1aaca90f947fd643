/*
 * Wraps a non-cancelable alert whose one button dismisses it and runs the given retry; isShowing
 * reports whether the alert is on screen.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shown when the app could not start (device activation failed); its button starts the app again.
 */
public class LaunchAppFailDialog {
    public static final String TITLE = "Start failed";
    public static final String MESSAGE = "The app could not connect to its server. Please check the network and try again.";
    public static final String RETRY = "Retry";

    private final AlertDialog dialog;

    /**
     * Because the alert is not cancelable, back and outside taps do not close it; the retry button
     * is the only way out.
     */
    public LaunchAppFailDialog(Activity activity, Runnable retry) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(TITLE)
                .setMessage(MESSAGE)
                .setCancelable(false)
                .setPositiveButton(RETRY, (d, which) -> {
                    // The alert is dismissed before the retry runs, so a retry that fails again
                    // can show the dialog anew.
                    d.dismiss();
                    retry.run();
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
