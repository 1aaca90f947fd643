/*
 * Wraps a loaded TTNativeAd for layouts the app draws itself. BaseAdView supplies the data field
 * and the clickAd and showAd reporting, and this class maps the SDK's texts and interaction
 * callbacks onto them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A CSJ self-rendered (feed, native or draw) ad as the app lays it out: its texts, and the show and clicks of
 * the views it is shown in; an app it downloads goes to the install reminder.
 */
public class CsjNativeAd extends BaseAdView<TTNativeAd> {

    public CsjNativeAd(TTNativeAd ad, IAdListener listener, AdLoader loader) {
        super(ad, listener);
        // The download listener is set in the constructor, so it is in place before any view is
        // registered; it is bound to the loader passed in.
        ad.setDownloadListener(new InstallDownloadListener(loader));
    }

    @Override
    protected void onViewsExposed(ViewGroup container, List<View> clickViewList) {
        // The same clickViewList is given as both the click views and the creative views. Both
        // click callbacks go to clickAd, so a tap reports the same way whichever view takes it.
        data.registerViewForInteraction(container, clickViewList, clickViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                clickAd();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                clickAd();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                showAd();
            }
        });
    }

    /**
     * Nothing to load, since the ad arrives already loaded through the constructor.
     */
    @Override
    public void load() {
    }

    @Override
    public int getStyleType() {
        // Always style 0.
        return 0;
    }

    @Override
    public String getTitleText() {
        return data.getTitle();
    }

    @Override
    public String getDescText() {
        return data.getDescription();
    }

    @Override
    public String getImageUrl() {
        // The image URL, icon URL, video URL and custom view getters all return null, so callers
        // must handle null.
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // names is an inherited field, created here on first use and returned as the same list on
        // every call; nothing in this class fills it.
        if (names == null) {
            names = new ArrayList<>();
        }
        return names;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public View createAdView() {
        return null;
    }

    @Override
    public String getButtonLabel() {
        return data.getButtonText();
    }
}
