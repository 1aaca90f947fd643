package unnamed;

import com.telmeno.core.adcore.ad.view.style.StyleRender;

/**
 * A GDT native ad's layout moved into the NativeAdContainer the GDT SDK binds its ads in.
 */
public class StyleDecorator extends NativeAdContainerWrapper implements StyleRender {

    public StyleDecorator(StyleRender originRender) {
        super(originRender);
    }
}
