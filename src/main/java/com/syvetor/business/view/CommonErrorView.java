/*
 * A centred text view with a fixed load-failure message, where setOnRetryClickListener makes the
 * whole view the retry target.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A page's load error: tapping it retries the load.
 */
public class CommonErrorView extends TextView {
    public static final String TEXT = "Loading failed, tap to retry";

    public CommonErrorView(Context context) {
        // Goes through the two-argument constructor, so both constructors set the text and the
        // centring.
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT);
        setGravity(Gravity.CENTER);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
