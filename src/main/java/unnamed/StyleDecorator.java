package unnamed;

import android.view.ViewGroup;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.telmeno.core.adcore.ad.view.style.StyleRender;

/**
 * Draws a GDT native ad inside the NativeAdContainer its SDK needs around the ad's views.
 */
public class StyleDecorator implements StyleRender {

    private final StyleRender origin;

    public StyleDecorator(StyleRender origin) {
        this.origin = origin;
    }

    @Override
    public void render(ViewGroup container, BaseAdView<?> adData) {
        NativeAdContainer adContainer = new NativeAdContainer(container.getContext());
        container.addView(adContainer);
        origin.render(adContainer, adData);
    }
}
