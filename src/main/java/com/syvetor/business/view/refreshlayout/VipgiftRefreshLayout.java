/*
 * Extends the smart refresh layout with a fixed animated header, load more off by default, and
 * setters that forward the library's refresh and load-more callbacks to this package's listener
 * interfaces, passing this layout as the source. setOnVipgiftRefreshLoadMoreListener registers one
 * object for both callbacks. finishRefresh and finishLoadMore are narrowed to return this type for
 * chaining. autoRefresh retries once after forcing the state to None.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 刷新、加载更多
 */
public class VipgiftRefreshLayout extends SmartRefreshLayout {

    /**
     * Read once in init; changing it later has no effect unless setEnableRefresh is called.
     */
    protected boolean isEnableRefresh = true;
    protected OnVipgiftRefreshListener onVipgiftRefreshListener;
    protected OnVipgiftLoadMoreListener onVipgiftLoadMoreListener;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setRefreshHeader(new CommonSmartRefreshHeaderView(getContext()));

        // Defaults: pull refresh follows the flag, load more is off, and the footer follows
        // content when there is no more data.
        setEnableRefresh(isEnableRefresh);
        setEnableFooterFollowWhenNoMoreData(true);
        setEnableLoadMore(false);
        setEnableLoadMoreWhenContentNotFull(false);
    }

    public void setOnVipgiftRefreshLoadMoreListener(final OnVipgiftRefreshLoadMoreListener listener) {
        setOnVipgiftRefreshListener(listener);
        setOnVipgiftLoadMoreListener(listener);
    }

    public void setOnVipgiftRefreshListener(OnVipgiftRefreshListener listener) {
        this.onVipgiftRefreshListener = listener;

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The wrapper reads the field when the refresh fires, so the listener from the
                // latest setter call is the one that gets it.
                onVipgiftRefreshListener.onRefresh(VipgiftRefreshLayout.this);
            }
        });
    }

    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener listener) {
        this.onVipgiftLoadMoreListener = listener;
        super.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each call registers a new wrapper with the parent, replacing the previous
                // load-more listener.
                onVipgiftLoadMoreListener.onLoadMore(VipgiftRefreshLayout.this);
            }
        });
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    @Override
    public VipgiftRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // super.autoRefresh returns false when the current state does not allow an automatic
        // refresh.
        boolean auto = super.autoRefresh();
        if (!auto) {
            // Forcing the state to None removes that block so the second call can start the
            // refresh. Its result becomes the return value.
            mState = RefreshState.None;
            auto = super.autoRefresh();
        }
        return auto;
    }


}
