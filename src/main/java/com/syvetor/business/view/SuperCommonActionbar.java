/*
 * A title bar that inflates its layout into itself. The constructor looks up the back view and the
 * title text view once; callers set the title and attach their own click handling to the back
 * view.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 通用标题栏: 返回按钮和标题
 */
public class SuperCommonActionbar extends FrameLayout {
    private final View backView;
    private final TextView titleView;

    public SuperCommonActionbar(Context context) {
        this(context, null);
    }

    public SuperCommonActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views directly, so the id lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.business_super_common_actionbar, this);
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public View getBackView() {
        return backView;
    }
}
