/*
 * A list footer that shows one of three child views, for loading, failure or end of list, chosen
 * by setState. The children are looked up in onFinishInflate, so the view must be inflated from
 * XML that contains those ids before setState is called.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * 列表加载更多的底部视图
 */
public class CommonFooterView extends FrameLayout {
    /**
     * STATE_FAIL and STATE_FAIL_PROMPT both show the failure view and differ only in the text put
     * into failPromptText.
     */
    public static final int STATE_FAIL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_FAIL_PROMPT = 3;

    private View loadingView;
    private View failView;
    private View endView;
    private TextView failPromptText;

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPromptText = (TextView) findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);
    }

    public void setState(int state) {
        // All three views are hidden first, so at most one is visible afterwards; an unrecognised
        // state leaves all three hidden.
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);

        if (state == STATE_FAIL) {
            failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        } else if (state == STATE_LOADING) {
            loadingView.setVisibility(View.VISIBLE);
        } else if (state == STATE_END) {
            endView.setVisibility(View.VISIBLE);
        } else if (state == STATE_FAIL_PROMPT) {
            failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        }
    }

    public void setFooterBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
