/*
 * Puts one text tip at the top centre of an activity's content view and takes it off again. show
 * first calls destroy, so each new tip replaces the one this object put up before. The ad position
 * is stored as the view's tag, where getTipView's callers can read it.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A tip shown over the page while a reward ad plays (showAd's tip text).
 */
public class AdTipView {
    private final Activity activity;
    private TextView tipView;

    public AdTipView(Activity activity) {
        this.activity = activity;
    }

    public void show(String code, String adPos, String text) {
        // With no activity, or one that is finishing, nothing changes: an earlier tip stays where
        // it was.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        destroy();
        tipView = new TextView(activity);
        tipView.setText(text);
        tipView.setTag(adPos);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public TextView getTipView() {
        return tipView;
    }

    public void destroy() {
        if (tipView != null && tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        // The reference is cleared even when the tip had no ViewGroup parent, so the next show
        // starts from nothing.
        tipView = null;
    }
}
