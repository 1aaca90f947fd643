package unnamed;

import java.util.List;

/**
 * A page that shows a list loaded page by page (pull to refresh, pull up for more).
 */
public interface ListPageView<Data> {
    void setData(List<Data> list);

    void appendData(List<Data> list);

    void finishRefresh();

    void finishLoadMore();

    void setNoMoreData();

    void showError(String errString);

    void showLoadMoreError(String errString);
}
