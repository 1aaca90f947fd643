/*
 * A refresh layout whose content is one swappable view, a new BaseWebView by default.
 * setRefreshContent takes the old content off before it adds the new one at index 0, filling the
 * layout. getRefreshableView returns null when the current content is not a BaseWebView.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.view.refreshlayout.VipgiftRefreshLayout;

/**
 * 可下拉刷新的 WebView 容器: 内容是一个 {@link BaseWebView}
 */
public class CommonPullToRefreshWebView extends VipgiftRefreshLayout {

    /**
     * The only content view attached through setRefreshContent; replaced, never stacked.
     */
    private View refreshContent;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshContent(new BaseWebView(context));
    }

    /**
     * 换一个内容视图 (如渲染进程崩溃后新建的 WebView)
     */
    public CommonPullToRefreshWebView setRefreshContent(View content) {
        if (refreshContent != null) {
            removeView(refreshContent);
        }
        refreshContent = content;
        // Index 0 keeps the content below any other children the refresh layout already holds.
        addView(content, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public BaseWebView getRefreshableView() {
        return refreshContent instanceof BaseWebView ? (BaseWebView) refreshContent : null;
    }

    public void onRefreshComplete() {
        finishRefresh();
    }

    /**
     * WebView 在屏幕上的位置 {x, y}
     */
    public int[] getWebViewLocationOnScreen() {
        // Without content the result stays {0, 0}.
        int[] location = {0, 0};
        if (refreshContent != null) {
            refreshContent.getLocationOnScreen(location);
        }
        return location;
    }
}
