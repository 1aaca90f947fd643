/*
 * Builds a dialog with a progress spinner above a tip text; show() does nothing for a finishing
 * activity and, when fullscreen is set, stretches the window over the whole screen.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog that covers the page (showCoverPageLoading): a spinner with the page's tip, over the
 * whole screen when asked.
 */
public class CoverPageLoadingDialog extends Dialog {
    private final Activity activity;
    private final boolean fullscreen;

    public CoverPageLoadingDialog(Activity activity, String tipMsg, boolean cancelable, boolean fullscreen) {
        super(activity);
        this.activity = activity;
        this.fullscreen = fullscreen;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new ProgressBar(activity));
        TextView tipView = new TextView(activity);
        tipView.setText(tipMsg);
        layout.addView(tipView);
        setContentView(layout);
        // With cancelable false the back key does not dismiss it.
        setCancelable(cancelable);
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        super.show();
        // The resize is applied after super.show() so it replaces the dialog window's default
        // size.
        if (fullscreen && getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
