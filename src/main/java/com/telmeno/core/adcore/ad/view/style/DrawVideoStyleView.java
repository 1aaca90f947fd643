package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/**
 * A vertical video (draw) ad in its container, whose button takes the page's colours.
 */
public class DrawVideoStyleView extends BaseStyleView {

    public DrawVideoStyleView(Context context, ViewGroup container) {
        super(context, container);
        setCloseVisible(false);
    }

    /** The button's background, one colour or a gradient of several. */
    public void setButtonColors(int[] colors) {
        if (colors.length == 1) {
            button.setBackgroundColor(colors[0]);
        } else if (colors.length > 1) {
            button.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        }
    }

    public void setButtonTextColor(int color) {
        button.setTextColor(color);
    }
}
