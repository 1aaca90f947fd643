package com.syvetor.main.debug;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The debug entry the main service puts on a page.
 */
public class DebugItem extends TextView {
    public DebugItem(Context context) {
        super(context);
        setText("Debug");
        setGravity(Gravity.CENTER);
    }
}
