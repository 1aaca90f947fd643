package com.syvetor.business.view.refreshlayout;

/**
 * 下拉刷新回调
 */
public interface OnVipgiftRefreshListener {
    /**
     * Gets the refresh layout whose pull-to-refresh started.
     */
    void onRefresh(VipgiftRefreshLayout refreshLayout);
}
