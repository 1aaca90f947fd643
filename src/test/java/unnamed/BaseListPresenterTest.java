/*
 * Checks how BaseListPresenter handles paging: the first load after refresh replaces the page's
 * data, later loads append to it, and reaching the last page tells the page there is no more.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseListPresenterTest {

    /** records what the presenter tells the page */
    static class Page implements ListPageView<String> {
        final List<String> calls = new ArrayList<>();
        public void setData(List<String> list) { calls.add("set" + list); }
        public void appendData(List<String> list) { calls.add("append" + list); }
        public void finishRefresh() { calls.add("refreshed"); }
        public void finishLoadMore() { calls.add("loadedMore"); }
        public void setNoMoreData() { calls.add("noMore"); }
        public void showError(String errString) { calls.add("error"); }
        public void showLoadMoreError(String errString) { calls.add("moreError"); }
    }

    @Test
    public void refreshSetsTheFirstPageAndLaterPagesAppendUntilTheLast() {
        Page page = new Page();
        BaseListPresenter<Page, String> presenter = new BaseListPresenter<Page, String>(page) {
            @Override
            public void loadData() {
                // The first argument, 2, makes page 2 the last one; currentPage reads 1 after
                // refresh and 2 on the next call, which gives p1 and then p2.
                onPageLoaded(2, Arrays.asList("p" + currentPage));
            }
        };
        presenter.refresh();
        presenter.loadData();
        assertEquals(Arrays.asList("set[p1]", "refreshed", "append[p2]", "loadedMore", "noMore"), page.calls);
    }
}
