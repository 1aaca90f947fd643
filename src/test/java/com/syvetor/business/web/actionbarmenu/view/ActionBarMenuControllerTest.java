/*
 * Checks that the action-bar menu controller builds menu icons and a more button from a menu JSON,
 * and that taps open the routes named by their actions. ARouter is given a test route group whose
 * two routes are providers; navigating to a provider route starts it, and each provider's init
 * records its name in the shared opened list that the tests read. Showing the menu a second time,
 * a "null" menu and a null menus list are each checked on a fresh bar.
 */
package com.syvetor.business.web.actionbarmenu.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionBarMenuControllerTest {
    /**
     * One menu icon whose action ends in the page route's path, and a more entry with a single
     * Help item ending in the help route's path; both icons are empty strings.
     */
    private static final String MENU = "{\"menus\":[{\"icon\":\"\",\"action\":\"vipgift://app/menutest/page\"}],"
            + "\"more\":{\"icon\":\"\",\"items\":[{\"title\":\"Help\",\"action\":\"vipgift://app/menutest/help\"}]}}";

    /** the routes the menu opens; ARouter starts a route's provider when it is navigated to */
    static final List<String> opened = new ArrayList<>();

    /**
     * Recorded as "page" when the router starts its route.
     */
    public static class PageRoute implements IProvider {
        @Override
        public void init(Context context) {
            opened.add("page");
        }
    }

    /**
     * Recorded as "help" when the router starts its route.
     */
    public static class HelpRoute implements IProvider {
        @Override
        public void init(Context context) {
            opened.add("help");
        }
    }

    private Activity activity;

    @Before
    public void setUp() {
        // opened is static and so outlives each test; clearing it first keeps each test's list
        // limited to its own clicks.
        opened.clear();
        // Registers both paths under the group "menutest"; these paths match the endings of the
        // two actions in MENU.
        ARouter.getInstance().addRouteGroup(atlas -> {
            // RouteType.PROVIDER makes navigation create the class and call its init, rather than
            // start an activity.
            atlas.put("/menutest/page", RouteMeta.build(RouteType.PROVIDER, PageRoute.class, "/menutest/page", "menutest", null, -1, Integer.MIN_VALUE));
            atlas.put("/menutest/help", RouteMeta.build(RouteType.PROVIDER, HelpRoute.class, "/menutest/help", "menutest", null, -1, Integer.MIN_VALUE));
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void menuIconAndMoreItemOpenTheirRoutes() {
        LinearLayout bar = new LinearLayout(activity);
        activity.setContentView(bar);
        new ActionBarMenuController(activity).showMenu(bar, MENU);
        // Menu icons come first and the more button last, so child 1 is the more button.
        assertEquals("one menu icon and the more button", 2, bar.getChildCount());

        bar.getChildAt(0).performClick();
        // Only the icon's route has been opened so far.
        assertEquals("[page]", opened.toString());

        bar.getChildAt(1).performClick();
        // The more button's click shows a popup, read back here as the application's latest popup
        // window.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView help = (TextView) ((ViewGroup) window.getContentView()).getChildAt(0);
        assertEquals("Help", help.getText().toString());
        help.performClick();
        // opened keeps click order, so the help route follows the page route.
        assertEquals("[page, help]", opened.toString());
    }

    @Test
    public void menuShownAgainShowsTheNewMoreItems() {
        LinearLayout bar = new LinearLayout(activity);
        activity.setContentView(bar);
        ActionBarMenuController controller = new ActionBarMenuController(activity);
        controller.showMenu(bar, MENU);
        // The same menu is shown again on the same bar, with its more item renamed to About.
        controller.showMenu(bar, MENU.replace("Help", "About"));

        bar.getChildAt(1).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The window shows the new title, so the more items follow the last menu given.
        assertEquals("About", ((TextView) ((ViewGroup) window.getContentView()).getChildAt(0)).getText().toString());
    }

    @Test
    public void menuOfNullOrWithNullMenusShowsOnlyWhatItHas() {
        LinearLayout bar = new LinearLayout(activity);
        ActionBarMenuController controller = new ActionBarMenuController(activity);
        // The text "null" gives no menu, and nothing is added to the bar.
        controller.showMenu(bar, "null");
        assertEquals(0, bar.getChildCount());

        controller.showMenu(bar, "{\"menus\":null,\"more\":{\"icon\":\"\",\"items\":[{\"title\":\"Help\",\"action\":\"vipgift://app/menutest/help\"}]}}");
        // With menus null but more present, only the more button is added.
        assertEquals("the more button alone", 1, bar.getChildCount());
    }
}
