/*
 * The agreed flag lives in the app's private "privacy_agreement" preferences, so check answers at
 * once on later launches. Otherwise two dialogs the user can't cancel take turns. Agree saves the
 * flag, enables Sensors Analytics data collection and calls onAgreed. Decline reports
 * STATUS_DECLINED and opens the reminder. On the reminder, Read again reports STATUS_REREAD and
 * reopens the agreement, and Exit reports STATUS_EXIT and finishes the activity. The loop may
 * repeat any number of times.
 */
package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * The privacy agreement the user must accept before the app goes on. Once agreed it is remembered and not
 * shown again. Declining shows a reminder, from which the user reads the agreement again or leaves: leaving
 * closes the page that asked.
 */
public final class PrivacyAgreement {
    static final String PREFS = "privacy_agreement";
    static final String KEY_AGREED = "agreed";

    public static final String TITLE = "Privacy agreement";
    public static final String MESSAGE = "Please read and agree to the user agreement and the privacy policy"
            + " before you use the app.";
    public static final String AGREE = "Agree";
    public static final String DECLINE = "Decline";
    public static final String REMINDER_TITLE = "Agreement needed";
    public static final String REMINDER_MESSAGE = "The app can only be used once you agree to the user agreement"
            + " and the privacy policy.";
    public static final String REREAD = "Read again";
    public static final String EXIT = "Exit";

    private PrivacyAgreement() {
    }

    public static boolean isAgreed(Context context) {
        return prefs(context).getBoolean(KEY_AGREED, false);
    }

    /** Calls back at once when agreed before, else shows the agreement. */
    public static void check(Activity activity, IPrivacyAgreementCallback callback) {
        // The flag reads false until it is first written, so a first launch always reaches the
        // dialog.
        if (isAgreed(activity)) {
            callback.onAgreed();
            return;
        }
        showAgreement(activity, callback);
    }

    private static void showAgreement(Activity activity, IPrivacyAgreementCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(TITLE)
                .setMessage(MESSAGE)
                .setCancelable(false)
                .setPositiveButton(AGREE, (d, which) -> {
                    // apply writes to disk in the background, but the in-memory value is set at
                    // once, so a check right after this sees true. Data collection is enabled only
                    // after consent.
                    prefs(activity).edit().putBoolean(KEY_AGREED, true).apply();
                    SensorsDataAPI.sharedInstance().enableDataCollect();
                    callback.onAgreed();
                })
                .setNegativeButton(DECLINE, (d, which) -> {
                    callback.onDeclineStep(IPrivacyAgreementCallback.STATUS_DECLINED);
                    // Nothing is saved on decline, so a later check shows the agreement again.
                    showReminder(activity, callback);
                })
                .show();
    }

    private static void showReminder(Activity activity, IPrivacyAgreementCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(REMINDER_TITLE)
                .setMessage(REMINDER_MESSAGE)
                .setCancelable(false)
                .setPositiveButton(REREAD, (d, which) -> {
                    callback.onDeclineStep(IPrivacyAgreementCallback.STATUS_REREAD);
                    showAgreement(activity, callback);
                })
                .setNegativeButton(EXIT, (d, which) -> {
                    callback.onDeclineStep(IPrivacyAgreementCallback.STATUS_EXIT);
                    // Only the asking activity is closed, and the flag stays unset.
                    activity.finish();
                })
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        // The application context is used so the same preferences file is reached whichever
        // activity asks.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
