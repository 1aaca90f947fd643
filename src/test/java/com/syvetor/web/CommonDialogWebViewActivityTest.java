package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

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

/** The popup web dialog: opened by its route from a page, loads by GET or POST, error view and retry. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogWebViewActivityTest {
    private static final String PAGE = "http://127.0.0.1:9/popup";

    static ActivityController<CommonDialogWebViewActivity> open(boolean usePost) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, PAGE)
                .putExtra(CommonDialogWebViewActivity.KEY_USE_POST, usePost)
                .putExtra(CommonDialogWebViewActivity.KEY_DATA, "{\"task\":\"7\"}");
        return Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup();
    }

    /** a page of the dialog, loaded */
    public static CommonDialogWebViewActivity openPage() {
        CommonDialogWebViewActivity page = open(false).get();
        BaseWebView webView = webView(page);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        return page;
    }

    public static BaseWebView webView(CommonDialogWebViewActivity page) {
        return page.findViewById(R.id.dialog_webview);
    }

    @Test
    public void pageLaunchOpensTheDialogByItsRouteWithItsParameters() throws Exception {
        PageBridge.routeThroughThisApplication();
        CommonDialogWebViewActivity page = open(false).get();
        PageBridge.call(webView(page), "launch",
                CommonDialogWebViewActivity.PATH + "?url=http%3A%2F%2F127.0.0.1%3A9%2Fnext&usePost=false");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CommonDialogWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/next", started.getStringExtra(CommonDialogWebViewActivity.KEY_URL));
        assertFalse(started.getBooleanExtra(CommonDialogWebViewActivity.KEY_USE_POST, true));

        CommonDialogWebViewActivity next = Robolectric.buildActivity(CommonDialogWebViewActivity.class, started).setup().get();
        assertEquals("http://127.0.0.1:9/next", shadowOf(webView(next)).getLastLoadedUrl());
    }

    @Test
    public void getLoadCarriesTheParamsAsHeadersAndPostDoesNotLoadByGet() {
        CommonDialogWebViewActivity get = open(false).get();
        assertEquals(PAGE, shadowOf(webView(get)).getLastLoadedUrl());
        assertTrue(shadowOf(webView(get)).getLastAdditionalHttpHeaders().containsValue("{\"task\":\"7\"}"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        CommonDialogWebViewActivity post = open(true).get();
        assertEquals(null, shadowOf(webView(post)).getLastLoadedUrl());
    }

    @Test
    public void errorShowsTheRetryViewWhoseClickLoadsAgainAndTimeoutShowsItToo() {
        CommonDialogWebViewActivity page = open(false).get();
        BaseWebView webView = webView(page);
        View errorView = page.findViewById(R.id.no_data_view);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", PAGE);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());

        errorView.performClick();
        assertEquals(View.GONE, errorView.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.dialog_webview_close_bt).getVisibility());

        CommonDialogWebViewActivity slow = open(false).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, slow.findViewById(R.id.no_data_view).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
