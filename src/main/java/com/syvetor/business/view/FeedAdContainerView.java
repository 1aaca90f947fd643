package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layer over a web page that holds its feed ads: each ad's container is attached once loaded, then
 * placed where the page says (showAdView) and shown or hidden, and detached when the ad closes or the page
 * hides it.
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** adds the ad's container at the layer's top left, until the page places it */
    public void attachAdContainer(int width, ViewGroup adContainer) {
        if (adContainer.getParent() != this) {
            if (adContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
            addView(adContainer, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        adContainer.setVisibility(VISIBLE);
    }

    public void detachAdContainer(ViewGroup adContainer, boolean visible) {
        if (adContainer != null && adContainer.getParent() == this) {
            removeView(adContainer);
        }
    }

    /** places the ad's container at (x, y) px in this layer */
    public void updateAdContainer(ViewGroup adContainer, int x, int y, boolean visible, boolean hasApple) {
        if (adContainer == null || adContainer.getParent() != this) {
            return;
        }
        int[] origin = {0, 0};
        getLocationInWindow(origin);
        adContainer.setTranslationX(x - origin[0]);
        adContainer.setTranslationY(y - origin[1]);
        adContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
