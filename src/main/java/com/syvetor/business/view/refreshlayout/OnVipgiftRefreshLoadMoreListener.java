package com.syvetor.business.view.refreshlayout;

/**
 * 刷新和加载更多回调
 */
public interface OnVipgiftRefreshLoadMoreListener extends OnVipgiftRefreshListener, OnVipgiftLoadMoreListener {
}
