/*
 * Stand-in for SmartRefreshLayout 1.1.x: RefreshLayout, the layout as its headers and listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshLayout setHeaderMaxDragRate(float rate);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshState getState();
}
