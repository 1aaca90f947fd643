package com.telmeno.core.adcore.ad.view.style;

/**
 * A native ad's layout that a platform's loader may decorate (see {@code unnamed.StyleDecorator}).
 */
public interface StyleRender extends StyleView {
}
