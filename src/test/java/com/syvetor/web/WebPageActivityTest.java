/*
 * Exercises the full-screen web page activity through the same bridge calls a loaded page would
 * make. One test opens the page from a dialog page's launch call, passing a url-encoded url and a
 * title. It rebuilds the started intent as a WebPageActivity, then calls each bridge method on the
 * page's web view and checks the view state or JavaScript it produces. The other test checks that
 * a gone renderer is answered by swapping in a new, attached web view.
 */
package com.syvetor.web;

import static com.syvetor.business.web.PageBridge.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.PageBridge;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen web page: opened by its route, its page drives the loading view, refresh, covered title bar and action buttons; back goes to the page once it takes it over. */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    @Test
    public void pageSetsUpItsCoveredTitleBarButtonsLoadingAndRefresh() throws Exception {
        PageBridge.routeThroughThisApplication();
        BaseWebView opener = CommonDialogWebViewActivityTest.webView(CommonDialogWebViewActivityTest.openPage());
        // The query carries url, percent-encoded so its own ':' and '/' survive inside the outer
        // query, and title; only title is checked, on the covered bar's title text.
        call(opener, "launch", WebPageActivity.PATH + "?url=http%3A%2F%2F127.0.0.1%3A9%2Ftasks&title=Tasks");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, started).setup().get();
        BaseWebView web = (BaseWebView) page.getWebPage().getWebView();
        // its url loads with the common params, which need the request sign (hidden digest name): not loaded here
        assertEquals("Tasks", ((TextView) page.getCoveredActionBar().findViewById(com.syvetor.business.R.id.tv_title)).getText().toString());

        // Passing 1 turns the covered title bar on, so it becomes VISIBLE.
        call(web, "updateCoveredTitleBar", 1);
        assertEquals(View.VISIBLE, page.getCoveredActionBar().getVisibility());

        // One button of type 1: its src becomes the label text and its javascript runs on click;
        // the menu gets exactly one child for it.
        call(web, "setActionButtons", new JSONObject().put("buttons",
                new JSONArray().put(new JSONObject().put("type", 1).put("src", "Rules").put("javascript", "showRules()"))));
        LinearLayout menu = page.getCoveredActionBar().getMenuContainer();
        assertEquals(1, menu.getChildCount());
        assertEquals("Rules", ((TextView) menu.getChildAt(0).findViewById(com.syvetor.business.R.id.text)).getText().toString());
        menu.getChildAt(0).performClick();
        // The click evaluates the button's script in the page; endsWith leaves room for whatever
        // the activity puts in front of the script.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().endsWith("showRules()"));

        call(web, "showLoadingPage", null);
        assertEquals(View.VISIBLE, page.findViewById(com.syvetor.business.R.id.page_loading).getVisibility());
        call(web, "hideLoadingPage", null);
        assertEquals(View.GONE, page.findViewById(com.syvetor.business.R.id.page_loading).getVisibility());
        // These three calls are only checked for not throwing; their effect on the refresh layout
        // and the web view is not asserted.
        call(web, "enablePullToRefresh", true);
        call(web, "pullToRefresh", null);
        call(web, "reload", null);
        // Once the page takes over back, onBackPressed must not finish the activity and instead
        // evaluates onBackPressed() in the page; only the bridge's close call then finishes it.
        call(web, "enableOnBackpressed", true);
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals("onBackPressed()", shadowOf(web).getLastEvaluatedJavascript());
        call(web, "close", null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void killedRendererIsReplacedByAFreshWebView() {
        // Built with no intent, so no url or title is involved in this case.
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class).setup().get();
        BaseWebView web = (BaseWebView) page.getWebPage().getWebView();
        // Returning true from onRenderProcessGone claims the loss as handled, which on Android
        // keeps the app process alive; the detail given reports no crash and priority 0.
        assertTrue(shadowOf(web).getWebViewClient().onRenderProcessGone(web, new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() { return false; }

            @Override
            public int rendererPriorityAtExit() { return 0; }
        }));
        // The page must now hold a different web view instance that is already attached to the
        // window, so the dead one was replaced in the layout and not just dropped.
        assertNotSame(web, page.getWebPage().getWebView());
        assertTrue(page.getWebPage().getWebView().isAttachedToWindow());
    }
}
