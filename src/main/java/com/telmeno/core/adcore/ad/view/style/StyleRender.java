package com.telmeno.core.adcore.ad.view.style;

import android.view.ViewGroup;

import unnamed.BaseAdView;

/**
 * Draws a native ad into a container.
 */
public interface StyleRender {

    void render(ViewGroup container, BaseAdView<?> adData);
}
