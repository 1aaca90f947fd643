/*
 * Checks that CommonFooterView, inflated from business_common_footer_layout, shows only the child
 * view for its current state, and that moving from STATE_END to STATE_FAIL swaps which child is
 * visible.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonFooterViewTest {

    @Test
    public void eachStateShowsOnlyItsView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated without a parent, so the layout's root is the returned view and must be a
        // CommonFooterView for the cast to work.
        CommonFooterView footer = (CommonFooterView) LayoutInflater.from(activity)
                .inflate(R.layout.business_common_footer_layout, null);
        View loading = footer.findViewById(R.id.load_more_loading_view);
        View fail = footer.findViewById(R.id.load_more_load_fail_view);
        View end = footer.findViewById(R.id.load_more_load_end_view);

        footer.setState(CommonFooterView.STATE_END);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, fail.getVisibility());
        assertEquals(View.VISIBLE, end.getVisibility());

        // Switching state checks that the old state's view is hidden again, not just that the new
        // one is shown.
        footer.setState(CommonFooterView.STATE_FAIL);
        assertEquals(View.VISIBLE, fail.getVisibility());
        assertEquals(View.GONE, end.getVisibility());
    }
}
