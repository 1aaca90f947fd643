/*
 * Checks that a launch funnel step, reported once the privacy agreement has been accepted, is
 * written to the Sensors analytics event store. The test opens the agreement through
 * PrivacyAgreement.check with empty callbacks and clicks the dialog's positive button. It then
 * calls LaunchStepReporter.reportStep1 and polls the stored events until a tracked event without
 * the install-source property turns up.
 */
package com.syvetor.business.statistics;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sensorsdata.analytics.android.sdk.data.adapter.DbAdapter;
import com.telmeno.core.privacyAgreement.PrivacyAgreement;
import com.telmeno.core.privacyAgreement.IPrivacyAgreementCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchStepReporterTest {

    /** Analytics starts with the app; after the privacy agreement a launch step is stored by Sensors. */
    @Test
    public void launchStepReachesTheAnalyticsStore() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyAgreement.check(activity, new IPrivacyAgreementCallback() {
            @Override
            public void onAgreed() {
            }

            @Override
            public void onDeclineStep(int status) {
            }
        });
        // Idling runs the posted work, so the agreement dialog exists before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LaunchStepReporter.reportStep1();
        JSONObject step = null;
        // Up to 300 rounds of idle, 10 ms sleep and reread, about 3 s in all; the loop stops after
        // the first round that finds a match.
        for (int i = 0; i < 300 && step == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            String[] stored = DbAdapter.getInstance().generateDataString("events", 100);
            // A null read means nothing is stored yet; otherwise element 1 holds the stored events
            // as a JSON array.
            JSONArray events = stored == null ? new JSONArray() : new JSONArray(stored[1]);
            for (int k = 0; k < events.length(); k++) {
                JSONObject event = events.getJSONObject(k);
                // the funnel's event, not the install event that initSensors tracks
                if ("track".equals(event.optString("type"))
                        && !event.getJSONObject("properties").has("$ios_install_source")) {
                    step = event;
                }
            }
        }
        assertNotNull(step);
    }
}
