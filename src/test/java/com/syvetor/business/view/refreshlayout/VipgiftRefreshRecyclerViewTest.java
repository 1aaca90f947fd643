/*
 * Tests VipgiftRefreshRecyclerView, which puts a RecyclerView inside a refresh layout with a
 * load-more footer and an empty or error page. setUp builds one from an attribute set carrying the
 * common_no_more_hint text, calls onFinishInflate by hand, gives it a 480 by 800 window and
 * prepares a BaseQuickAdapter that shows each string in simple_list_item_1. The tests cover paging
 * through the load-more listener, the error page's retry through the refresh listener, and a list
 * made with the code-only constructor.
 */
package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.business.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VipgiftRefreshRecyclerViewTest {
    private VipgiftRefreshRecyclerView list;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The hint set here is the text the footer shows once there is no more data, checked at
        // the end of the paging test.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.common_no_more_hint, "that is all").build();
        list = new VipgiftRefreshRecyclerView(activity, attrs);
        list.onFinishInflate();
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
    }

    /**
     * Four items per page, named by page and index; page(1) gives item 1.0 to item 1.3.
     */
    private static List<String> page(int n) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            items.add("item " + n + "." + i);
        }
        return items;
    }

    @Test
    public void loadsMorePagesUntilNoMoreData() {
        int[] loads = {0};
        // Trace: page 0 has 4 items; loads 1 and 2 add pages 1 and 2 and call finishLoadMore, and
        // load 3 calls showNoMoreData and adds nothing, so 3 loads leave 12 items.
        list.setOnVipgiftLoadMoreListener(refreshLayout -> {
            loads[0]++;
            if (loads[0] < 3) {
                adapter.getData().addAll(page(loads[0]));
                adapter.notifyDataSetChanged();
                list.finishLoadMore();
            } else {
                list.showNoMoreData();
            }
        });
        adapter.getData().addAll(page(0));
        list.setAdapter(adapter);
        Gestures.waitMs(2000);

        assertEquals(3, loads[0]);
        assertEquals(12, adapter.getData().size());
        RecyclerView recyclerView = list.getRecyclerView();
        // The footer is the row after the 12 items, at position 12; findViewByPosition finds only
        // laid-out rows, so all 13 rows must fit in the 800 px height.
        View footer = recyclerView.getLayoutManager().findViewByPosition(12);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_load_end_view).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.load_more_loading_view).getVisibility());
        assertEquals("that is all", ((TextView) footer.findViewById(R.id.tv_no_more_data)).getText().toString());
    }

    @Test
    public void emptyListRetryRunsTheRefresh() {
        int[] refreshes = {0};
        list.setOnVipgiftRefreshListener(refreshLayout -> refreshes[0]++);
        list.setAdapter(adapter);
        list.showErrorPage("");
        Gestures.waitMs(500);

        View retry = list.getRecyclerView().getLayoutManager().findViewByPosition(0).findViewById(R.id.empty_error_view);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The retry click both runs the refresh listener once and hides the retry view.
        retry.performClick();
        assertEquals(1, refreshes[0]);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void listBuiltInCodeShowsItsItems() {
        Activity activity = (Activity) list.getContext();
        // Built with the one-argument constructor and given a LinearLayoutManager directly, unlike
        // the attribute-set path in setUp.
        VipgiftRefreshRecyclerView built = new VipgiftRefreshRecyclerView(activity);
        built.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(built, new FrameLayout.LayoutParams(480, 800));
        adapter.getData().addAll(page(0));
        built.setAdapter(adapter);
        Gestures.waitMs(500);

        View first = built.getRecyclerView().getLayoutManager().findViewByPosition(0);
        assertEquals("item 0.0", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
    }
}
