package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A native ad laid out as a banner in its container.
 */
public class BannerView extends BaseStyleView {

    public BannerView(Context context, ViewGroup container) {
        super(context, container);
        setCloseVisible(false);
    }
}
