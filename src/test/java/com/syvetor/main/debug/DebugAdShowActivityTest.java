package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvetor.backend.BackendServer;
import com.syvetor.business.web.AdsBridgeTest;
import com.syvetor.main.R;
import com.syvetor.vipgift.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.RouterServices;

/** The debug ads page, opened from the main service's debug entry with its password, shows its two feed ads over its page. */
@RunWith(RobolectricTestRunner.class)
public class DebugAdShowActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, which tearDown stops.
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void debugEntryOpensThePageWithItsTwoFeedAdsOverIt() throws Exception {
        // the page asks for its two ads by their (hidden-keyed) values: positions 150 and 300
        AdsBridgeTest.kuaishouAd(server, "150", "601", 4);
        // The second ad's answer is set up the same way, before the page is started.
        AdsBridgeTest.kuaishouAd(server, "300", "602", 4);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The banner view is created on a plain host activity, and clicking it shows the password
        // dialog.
        RouterServices.getInstance().getMainService().getBannerView(host).performClick();
        AlertDialog password = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(password).getView()).setText(AppConfig.productCode);
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the click's work finish before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DebugAdShowActivity.class.getName(), started.getComponent().getClassName());

        // Robolectric records the started intent without running it, so the page is built here
        // from that intent.
        DebugAdShowActivity page = Robolectric.buildActivity(DebugAdShowActivity.class, started).setup().get();
        ViewGroup ads = page.findViewById(R.id.fl_ad_container);
        // The ads fill in off the main thread, so the test waits until both children exist and
        // each has content.
        AdsBridgeTest.await(() -> ads.getChildCount() == 2 && ((ViewGroup) ads.getChildAt(0)).getChildCount() > 0
                && ((ViewGroup) ads.getChildAt(1)).getChildCount() > 0);
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, ads.getChildAt(i).getVisibility());
        }
    }
}
