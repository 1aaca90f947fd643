/*
 * A refresh layout that builds its own RecyclerView and hands list paging to a quick adapter
 * instead of the layout's pull-up footer. XML attributes choose the layout manager, a no-more-data
 * view, an empty view with retry, and header and footer visibility with empty data. Settings made
 * before setAdapter are kept in fields and applied when the adapter arrives. Refresh callbacks are
 * wrapped to show the empty view's loading state first, and finish calls hide it. A scroll
 * listener reports the 1-based first visible position and data size, or an empty or scroll-up
 * signal, to an optional UpdateFlowNumCallback.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 带刷新和加载更多的 RecyclerView
 */
public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    /**
     * Values of the layout_manager attribute. Only the linear value is handled, so any other value
     * leaves mLayoutManager null until setLayoutManager is called.
     */
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;

    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private SimpleLoadMoreView loadMoreDataView;
    private EmptyView emptyView;
    /**
     * Stored so setAdapter can apply them to an adapter set after these flags.
     */
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;
    /**
     * Shadows the parent's field of the same name and mirrors the last value passed to
     * setEnableRefresh.
     */
    private boolean isEnableRefresh = true;
    /**
     * Controls the adapter's load more, not the layout's own pull-up load more.
     */
    private boolean isEnableLoadMore = true;

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
        // A view built in code is not inflated, so the system never calls onFinishInflate. Calling
        // it here creates and adds the RecyclerView and footer.
        onFinishInflate();
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // Goes through super to switch off the layout's own pull-up load more, bypassing the
        // override below that only touches the adapter.
        super.setEnableLoadMore(false);

        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        if (attrs != null) {
            TypedArray type = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
            int layoutManager = type.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
            // Both helper views default to on; showing the header or footer together with the
            // empty view defaults to off.
            boolean isOpenLoadMoreData = type.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean isOpenEmptyData = type.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
            isHeadAndEmptyEnable = type.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = type.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
            String noMoreHintStr = type.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
            type.recycle();

            //底部数据刷完
            if (isOpenLoadMoreData) {
                // An absent or empty attribute falls back to a decoded default hint.
                if (TextUtils.isEmpty(noMoreHintStr)) {
                    noMoreHintStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                loadMoreDataView = new SimpleLoadMoreView();
                loadMoreDataView.setNoMoreDataText(noMoreHintStr);
            }

            //空数据, 点击刷新
            if (isOpenEmptyData) {
                emptyView = new SimpleEmptyAutoColorView(getContext());
                ((SimpleEmptyAutoColorView) emptyView).setOnRetryClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingRefresh();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            switch (layoutManager) {
                case LINEAR_LAYOUT_MANAGER:
                    mLayoutManager = new LinearLayoutManager(getContext());
                    break;
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // Runs after the XML children are inflated. The RecyclerView is added before
        // super.onFinishInflate so the parent finds it among its children.
        ViewGroup.LayoutParams lm = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(lm);
        // Uses the manager chosen from the attributes, which may still be null.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position reporting is skipped entirely when no callback is set.
                if (updateFlowNumCallback != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // Despite the variable name, this is the first partly visible position.
                        int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        if (firstCompletelyVisibleItemPosition == 0) {  // 显示的第一条item是首条
                            View viewByPosition = layoutManager.findViewByPosition(0);
                            if (viewByPosition != null) {
                                int top = viewByPosition.getTop();
                                // getScreenHeight() / 3 uses integer division. With a 1800 px
                                // screen the limit is 600: a first item at top -400 reports
                                // onFlowEmpty, while -700 falls through to updateFlowNum.
                                if (Math.abs(top) < DisplayUtils.getScreenHeight() / 3) {  // top为负数。滑动距离不足三分之一屏幕，就用一屏流提示
                                    updateFlowNumCallback.onFlowEmpty();
                                } else {
                                    updateFlowNum(dy, updateFlowNumCallback);
                                }
                            } else {
                                updateFlowNum(dy, updateFlowNumCallback);
                            }

                        } else {
                            updateFlowNum(dy, updateFlowNumCallback);
                        }
                    }
                }
            }

            private void updateFlowNum(int dy, UpdateFlowNumCallback callback) {
                // Scrolling up (dy < 0) reports onFlowScrollUp without counting.
                if (dy < 0) {
                    callback.onFlowScrollUp();
                } else {
                    int total = adapter.getData().size();
                    if (total > 0) {
                        int lastPage = total;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            // Example: first visible position 4 with 20 items reports flow 5 of
                            // 20. The min caps flow at the data size, since adapter positions can
                            // count header rows. When nothing is visible the position is -1, so
                            // flow is 0 and the flow > 0 check skips the report.
                            int flow = linearLayoutManager.findFirstVisibleItemPosition() + 1;
                            flow = Math.min(flow, total);

                            if (flow > 0) {
                                callback.onFlowNumChanged(flow, lastPage);
                            }
                        }
                    } else {
                        callback.onFlowEmpty();
                    }
                }
            }
        });

        addView(recyclerView);
        super.onFinishInflate();
        //footer view
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }


    /**
     * Receivers of the scroll listener's reports: a 1-based position and data size, a near-top or
     * no-data signal, or an upward scroll.
     */
    public interface UpdateFlowNumCallback {

        void onFlowNumChanged(int flow, int total);

        void onFlowEmpty();

        void onFlowScrollUp();
    }

    private UpdateFlowNumCallback updateFlowNumCallback;

    public void setUpdateFlowNumCallback(UpdateFlowNumCallback callback) {
        this.updateFlowNumCallback = callback;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Rebinding the adapter attaches it to the RecyclerView again after the manager is swapped.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            if (adapter != null) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener listener) {
        // Stored and wired to the adapter instead of the parent layout. Without an adapter yet,
        // setAdapter wires it later from this field.
        this.onVipgiftLoadMoreListener = listener;

        if (adapter != null) {
            setOnLoadMoreListener(listener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(OnVipgiftRefreshListener listener) {
        // Every pull refresh first shows the empty view's loading state. The parent stores this
        // wrapper, so showLoadingRefresh also goes through it.
        super.setOnVipgiftRefreshListener(new OnVipgiftRefreshListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                showLoading();
                listener.onRefresh(refreshLayout);
            }
        });
    }

    private void setOnLoadMoreListener(final OnVipgiftLoadMoreListener listener) {
        // A null listener leaves any listener already set on the adapter in place.
        if (listener == null) {
            return;
        }
        if (adapter != null) {
            // The adapter fires this when the list scrolls near its end, as set by
            // setPreLoadNumber in setAdapter.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    @Override
    public boolean autoRefresh() {
        // Shows loading before the parent's refresh, including its retry after forcing the state
        // to None.
        showLoading();
        return super.autoRefresh();
    }


    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        if (emptyView != null) {
            // Hiding the empty view's loading here pairs with the showLoading calls made when a
            // refresh starts.
            emptyView.hideLoading();
        }
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Completes the adapter's load more, not the layout's; finishOutsideLoadMore ends the
        // layout's own pull-up.
        adapter.loadMoreComplete();
        if (emptyView != null) {
            emptyView.hideLoading();
        }
        return this;
    }

    /**
     * Needs onFinishInflate to have run, since it uses recyclerView. All stored settings and the
     * load-more listener are applied before the adapter is attached to the RecyclerView.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setEnableLoadMore(isEnableLoadMore);
        this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }

        //加载更多数量
        this.adapter.setPreLoadNumber(3);
        recyclerView.setAdapter(adapter);
    }

    public void setHeaderAndEmptyEnable(boolean headerAndEmptyEnable) {
        isHeadAndEmptyEnable = headerAndEmptyEnable;
        if (adapter != null) {
            // Only changes the header flag; the footer flag keeps its adapter value.
            adapter.setHeaderAndEmpty(headerAndEmptyEnable);
        }
    }

    public void setFootAndEmptyEnable(boolean footAndEmptyEnable) {
        isFootAndEmptyEnable = footAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        }
    }

    public void setLoadMoreView(SimpleLoadMoreView loadMoreView) {
        this.loadMoreDataView = loadMoreView;
        if (adapter != null) {
            adapter.setLoadMoreView(loadMoreView);
        }
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    public void showNoMoreData() {
        if (adapter != null) {
            // The adapter shows the no-more-data text set on the load-more view.
            adapter.loadMoreEnd(); //底部显示刷完文案
        }
    }

    public void showLoadMoreFail(String noMoreHintStr) {
        if (loadMoreDataView != null) {
            // The fail text is set before the adapter is told to show the failed state, so that
            // state shows the new text.
            loadMoreDataView.setFailPromptText(noMoreHintStr);
        }
        showLoadMoreFail();
    }

    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enableRefresh) {
        // Kept locally as well as passed to the parent.
        isEnableRefresh = enableRefresh;
        super.setEnableRefresh(enableRefresh);
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enableLoadMore) {
        isEnableLoadMore = enableLoadMore;
        if (adapter != null) {
            adapter.setEnableLoadMore(enableLoadMore);
        }
        return this;
    }

    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enableLoadMore) {
        // Switches the layout's own pull-up load more, independent of the adapter flag set by
        // setEnableLoadMore.
        super.setEnableLoadMore(enableLoadMore);
        return this;
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    /**
     * Used by the empty view's retry to restart loading without a pull gesture.
     */
    public void showLoadingRefresh() {
        showLoading();
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(this);
        }
    }

    public void showErrorPage(String unused) {
        if (emptyView != null) {
            emptyView.showError();
        }
    }

    public void openDefaultAnimator() {
        // Replaces whatever animator is set, undoing closeDefaultAnimator.
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    public void closeDefaultAnimator() {
        // Needs an item animator to be set on the RecyclerView. Zero durations make item changes
        // appear at once, and turning off change animations stops notifyItemChanged from
        // cross-fading rows.
        RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}
