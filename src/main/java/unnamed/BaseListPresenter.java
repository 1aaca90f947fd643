/*
 * Drives a paged list view. refresh resets currentPage to firstPage and calls the subclass's
 * loadData. Results come back through onLoadSuccess or onPageLoaded, which replace the view's data
 * on the first page, append it on later pages, and then advance the page counter. Failures go
 * through showError, or through showErrorOnUiThread, which posts the same handling via
 * HandlerUtils.
 */
package unnamed;

import com.syvetor.business.net.NetRequest;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListPresenter<IView extends ListPageView<Data>, Data> implements Lifecycle {
    protected IView view;
    protected int firstPage = 1;
    /**
     * Page the next loadData should fetch. It advances only after a non-empty page that is below
     * the total page count.
     */
    protected int currentPage;
    /**
     * Requests that subclasses register so that cancelRequests can cancel each of them.
     */
    protected List<NetRequest> requests = new ArrayList<>();

    public BaseListPresenter(IView view) {
        this.view = view;
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void cancelRequests() {
        for (NetRequest task : requests) {
            NetRequest.cancel(task);
        }
    }

    @Override
    public void onDetach() {

    }

    public void refresh() {
        currentPage = firstPage;
        loadData();
    }

    public abstract void loadData();

    /**
     * 加载完毕 刷新数据
     *
     * @param totalPageNum 总页数
     * @param list 请求到的数据
     */
    protected void onPageLoaded(int totalPageNum, List<Data> list) {
        // A null page is treated as empty, so the view is still finished and then marked as having
        // no more data.
        if (null == list) {
            list = new ArrayList<>();
        }
        // Whether the view replaces or appends is decided by currentPage before it is advanced.
        // With firstPage 1 and a total of 3: page 1 sets the data and moves to 2, page 2 appends
        // and moves to 3, and page 3 appends and sets no more data.
        if (currentPage == firstPage) {
            view.setData(list);
            view.finishRefresh();
        } else {
            view.appendData(list);
            view.finishLoadMore();
        }
        if (list.isEmpty()) {
            view.setNoMoreData();
        } else {
            if (currentPage < totalPageNum) {
                currentPage++;
            } else {
                view.setNoMoreData();
            }
        }
    }

    /**
     * 上拉加载的接口
     *
     * @param data 响应体
     */
    protected void onLoadSuccess(List<Data> data) {
        try {
            // 没有 totalPageNum 这里传了默认的 Integer.MAX_VALUE
            onPageLoaded(Integer.MAX_VALUE, data);
        } catch (Exception e) {
            e.printStackTrace();
            showError(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 显示异常
     */
    protected void showError(String errString) {
        // The first page ends a refresh and shows a full error. Later pages end a load-more and
        // show the load-more error.
        if (currentPage == firstPage) {
            view.finishRefresh();
            view.showError(errString);
        } else {
            view.finishLoadMore();
            view.showLoadMoreError(errString);
        }
    }

    private void dispatchError(String errString) {
        showError(errString);
    }

    protected void showErrorOnUiThread(String errString) {
        HandlerUtils.post(() -> dispatchError(errString));;
    }
}
