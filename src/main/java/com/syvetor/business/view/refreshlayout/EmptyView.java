/*
 * An abstract frame layout for a list's empty state, where each subclass decides how showLoading,
 * hideLoading and showError switch its views.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 列表空数据时展示的视图: 加载中 / 加载失败
 */
public abstract class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showError();
}
