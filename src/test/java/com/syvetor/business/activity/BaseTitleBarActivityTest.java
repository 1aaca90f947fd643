/*
 * Checks that a BaseTitleBarActivity subclass shows the title from its TitleBarOptions, has its
 * own layout placed inside the base content frame, and finishes when the back icon is clicked.
 */
package com.syvetor.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseTitleBarActivityTest {

    /**
     * Public and static so Robolectric can create it. It borrows a footer layout from the module
     * and looks up one of its views in initView, so the test can find where the layout was placed.
     */
    public static class TitledPage extends BaseTitleBarActivity {
        View content;

        @Override
        protected int layoutResID() {
            return R.layout.business_common_footer_layout;
        }

        @Override
        protected TitleBarOptions titleBarOptions() {
            return new TitleBarOptions("Debug ads");
        }

        @Override
        protected void initView() {
            content = findViewById(R.id.load_more_loading_view);
        }
    }

    @Test
    public void pageShowsItsTitleAndLayoutAndBackCloses() {
        TitledPage page = Robolectric.buildActivity(TitledPage.class).setup().get();
        assertEquals("Debug ads", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The looked-up view's parent is the inflated layout root, and that root's parent must be
        // base_fl_main.
        assertTrue("the page's layout sits in the content frame",
                page.content != null && page.content.getParent().getParent() == page.findViewById(R.id.base_fl_main));

        // Clicking the back icon must finish the page.
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
