/*
 * Checks that the action-bar button controller turns a parsed button list into views inside a
 * container, and that tapping a button, or an item in the more window, runs that button's script
 * in the web view. It also checks that red points clear once their button is used. Each test
 * builds a fresh activity whose content is the container, and reads the run script back from
 * Robolectric's WebView shadow.
 */
package com.syvetor.business.web.actionbarbutton.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionBarButtonControllerTest {
    /**
     * Two buttons: the first has a text label, a red point and signIn(); the second has an empty
     * src and openRules(). The tests rely on this order when they read child 0 and child 1.
     */
    private static final String BUTTONS = "[{\"type\":1,\"src\":\"Sign in\",\"redpoint\":true,\"javascript\":\"signIn()\"},"
            + "{\"type\":0,\"src\":\"\",\"javascript\":\"openRules()\"}]";

    private Activity activity;
    private BaseWebView webView;
    private LinearLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new BaseWebView(activity);
        container = new LinearLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Wraps BUTTONS in a list whose more flag is the argument; with true, the tests expect one
     * more button in place of one view per button.
     */
    private ActionBarButtonList buttons(boolean more) {
        return JSON.parseObject("{\"more\":" + more + ",\"buttons\":" + BUTTONS + "}", ActionBarButtonList.class);
    }

    @Test
    public void buttonClickRunsItsScriptAndClearsItsRedPoint() {
        new ActionBarButtonController(activity).showButtons(buttons(false), container, webView);
        // Without the more flag, each of the two buttons gets its own child view, in list order.
        assertEquals(2, container.getChildCount());
        View signIn = container.getChildAt(0);
        assertEquals("Sign in", ((TextView) signIn.findViewById(R.id.text)).getText().toString());
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.redpoint).getVisibility());

        // The click runs the button's script in the web view, and the test then expects the red
        // point to be INVISIBLE, not GONE.
        signIn.performClick();
        assertEquals("signIn()", shadowOf(webView).getLastEvaluatedJavascript());
        assertEquals(View.INVISIBLE, signIn.findViewById(R.id.redpoint).getVisibility());

        container.getChildAt(1).performClick();
        assertEquals("openRules()", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void moreButtonOpensTheWindowWhoseItemsRunTheirScripts() {
        new ActionBarButtonController(activity).showButtons(buttons(true), container, webView);
        assertEquals("only the more button", 1, container.getChildCount());
        View more = container.getChildAt(0);
        // The more button shows a red point because a button inside it has one.
        assertEquals(View.VISIBLE, more.findViewById(R.id.redpoint).getVisibility());

        more.performClick();
        // The latest popup window of the application shadow is the one this click opened; its
        // first child stands for the first listed button, signIn.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) window.getContentView()).getChildAt(0).performClick();
        assertEquals("signIn()", shadowOf(webView).getLastEvaluatedJavascript());
        // Once the only button with a red point is used from the window, the more button's red
        // point is hidden as well.
        assertEquals("no red point left", View.INVISIBLE, more.findViewById(R.id.redpoint).getVisibility());
    }

    @Test
    public void moreWindowShowsTheLatestButtonList() {
        ActionBarButtonController controller = new ActionBarButtonController(activity);
        controller.showButtons(buttons(true), container, webView);
        // A second list with a single button is shown on the same controller and container.
        controller.showButtons(JSON.parseObject("{\"more\":true,\"buttons\":[{\"type\":1,\"src\":\"Invite\",\"javascript\":\"invite()\"}]}",
                ActionBarButtonList.class), container, webView);
        // Child 0 is the more button again, because the new list also sets more.
        container.getChildAt(0).performClick();
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The window holds only the new list's single item, so it is built from the latest list,
        // not the first.
        assertEquals(1, items.getChildCount());
        assertEquals("Invite", ((TextView) items.getChildAt(0)).getText().toString());
    }
}
