/*
 * An empty-state view inflated from a layout with a loading view and an error view. showLoading
 * and showError each make one of them visible and hide the other. A retry listener goes on the
 * error view only, so taps while loading reach nothing.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;

/**
 * 空数据视图: 加载中展示进度, 失败展示错误提示, 点击重试
 */
public class SimpleEmptyAutoColorView extends EmptyView {

    private final View loadingView;
    private final View errorView;

    public SimpleEmptyAutoColorView(Context context) {
        this(context, null);
    }

    public SimpleEmptyAutoColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_simple_empty, this);
        loadingView = findViewById(R.id.empty_loading_view);
        errorView = findViewById(R.id.empty_error_view);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    @Override
    public void showLoading() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Leaves the error view as it is, so hiding the loading after a failure keeps the error on
        // screen.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
