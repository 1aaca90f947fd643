/*
 * Drives the popup web dialog activity under Robolectric and feeds its web view's WebViewClient
 * and WebChromeClient callbacks by hand. These callbacks move the dialog between its loading
 * dialog, its error view and the loaded page. open() builds the activity from an intent with a
 * single boolean extra and runs setup. openPage and webView are reused by WebPageActivityTest,
 * which opens its own route from a loaded dialog page. The timeout cases advance the main looper's
 * clock instead of waiting in real time.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.PageBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The popup web dialog: opened by its route from a page, loading view, error view and retry. Its load settings
 * (POST, common params, url, data) are read under their hidden keys, all "" here: false under "" opens it by GET
 * with no params and no url (POST needs the request sign, whose digest name is hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogWebViewActivityTest {

    /**
     * Returns the controller after setup(), so the activity is created, started and resumed and
     * its first load has begun; callers that only need the activity take get().
     */
    static ActivityController<CommonDialogWebViewActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class)
                .putExtra("", false);
        return Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup();
    }

    /** a page of the dialog, loaded */
    public static CommonDialogWebViewActivity openPage() {
        CommonDialogWebViewActivity page = open().get();
        BaseWebView webView = webView(page);
        // Reporting 100 percent progress is what ends a load in these tests; with no error
        // received first, the page becomes visible, as the retry steps below check.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        return page;
    }

    /**
     * Looks the web view up by its layout id, so it only works once the content view is set, which
     * setup() in open() has already triggered.
     */
    public static BaseWebView webView(CommonDialogWebViewActivity page) {
        return page.findViewById(R.id.dialog_webview);
    }

    @Test
    public void pageLaunchOpensTheDialogByItsRoute() throws Exception {
        // Route calls from the page must resolve inside this application, so the launch becomes an
        // intent that the shadow application records instead of a real start.
        PageBridge.routeThroughThisApplication();
        // The bridge's launch call is given the dialog's own PATH, so a dialog page can open
        // another dialog; getNextStartedActivity then returns that intent.
        PageBridge.call(webView(open().get()), "launch", CommonDialogWebViewActivity.PATH);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CommonDialogWebViewActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void errorShowsTheRetryViewWhoseClickLoadsAgainAndTimeoutShowsItToo() {
        CommonDialogWebViewActivity page = open().get();
        // Right after setup the loading dialog is showing, and the web view stays invisible until
        // a load finishes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        BaseWebView webView = webView(page);
        assertEquals(View.INVISIBLE, webView.getVisibility());
        View errorView = page.findViewById(R.id.no_data_view);
        // The error arrives before progress reaches 100, so when the load ends the error view is
        // shown and the page stays hidden.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", null);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());

        // Clicking the error view is the retry: it hides itself (GONE, not INVISIBLE) and starts a
        // fresh load, which this time ends with no error.
        errorView.performClick();
        assertEquals(View.GONE, errorView.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
        // A finished, error-free load also dismisses the loading dialog and reveals the close
        // button.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.dialog_webview_close_bt).getVisibility());

        // This second activity never gets a progress callback; advancing the clock by 31 seconds
        // must let the load timeout alone show the error view and dismiss the loading dialog.
        CommonDialogWebViewActivity slow = open().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, slow.findViewById(R.id.no_data_view).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void retryAfterATimeoutShowsThePageOnceItLoads() {
        CommonDialogWebViewActivity page = open().get();
        // Unlike the test above, no error callback is sent: the error view comes from the timeout
        // alone, and the retry's completed load must still bring the page up and close the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        View errorView = page.findViewById(R.id.no_data_view);
        errorView.performClick();
        BaseWebView webView = webView(page);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
