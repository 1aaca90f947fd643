package com.syvetor.business.view.refreshlayout;

/**
 * 加载更多回调
 */
public interface OnVipgiftLoadMoreListener {
    /**
     * Gets the refresh layout that asked to load more.
     */
    void onLoadMore(VipgiftRefreshLayout refreshLayout);
}
