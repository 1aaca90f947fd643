/*
 * Wraps a RecyclerAdData so the generic ad view code can read its title, text, image and video
 * fields. When views are reported as exposed, it binds them to the ad data for click handling. For
 * pattern type 2 it also binds a media view. Clicks are forwarded to clickAd, and destroy releases
 * the ad data.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.bingomobicore.R;

import java.util.ArrayList;
import java.util.List;

public class MeishuRecyclerAd extends BaseAdView<RecyclerAdData> {

    /**
     * Stays null until setActivity is called, and onViewsExposed passes it straight to
     * bindAdToView, so set it before exposure.
     */
    private Activity activity ;
    public MeishuRecyclerAd(RecyclerAdData nativeAdMaterial, IAdListener adListener) {
        super(nativeAdMaterial, adListener);
    }

    @Override
    public void load() {
    }

    public void destroy() {
        if (data != null) {
            // Any exception from the ad's destroy is caught and dropped, so tearing down never
            // throws.
            try {
                data.destroy();
            } catch (Exception e) {

            }
        }

    }
    public void setActivity(Activity activity) {
        this.activity = activity;
    }



    @Override
    public void onViewsExposed(ViewGroup topView, List<View> views) {
        if (data == null || views == null || views.size() == 0) {
            return;
        }
        // With no topView given, a first view that is a ViewGroup is used itself; otherwise its
        // parent is used.
        if (topView == null) {
            if (!(views.get(0) instanceof ViewGroup)) {
                topView = views.get(0).getParent() == null ? null : (ViewGroup) views.get(0).getParent();
            } else {
                topView = (ViewGroup) views.get(0);
            }
        }
        // Hands the ad data its own copy, so later changes to the caller's list don't reach it.
        List<View> viewsList = new ArrayList<>();
        viewsList.addAll(views);
        // Binds to the parent of topView, not to topView itself.
        data.bindAdToView(activity, (ViewGroup) topView.getParent(), viewsList, new RecylcerAdInteractionListener() {
          @Override
          public void onAdClicked() {
             clickAd();
          }
       });
        // Only pattern type 2 gets a media view, bound to topView itself. Its video callbacks do
        // nothing.
        if (data.getAdPatternType() == 2 ) {
            data.bindMediaView(topView, new RecyclerAdMediaListener() {
                @Override
                public void onVideoLoaded() {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onVideoCompleted() {

                }
            });
        }
    }

    @Override
    public View createAdView() {
        return null;
    }

    @Override
    public int getStyleType() {
        return R.mipmap.sceneadsdk_module_bingomobi_ad_tag;
    }

    @Override
    public String getTitleText() {
        return data.getTitle();
    }

    @Override
    public String getDescText() {
        return data.getContent();
    }

    @Override
    public String getImageUrl() {
        return data.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Built on first call from the first image URL only, then cached, so later calls return
        // the same one-item list.
        if (names == null) {
            names = new ArrayList<>();
            String url = data.getImgUrls()[0];
            names.add(url);
        }
        return names;
    }

    @Override
    public String getIconUrl() {
        // Both branches return an empty string, so no icon URL is supplied for any interaction
        // type.
        return data.getInteractionType() == 1 ? "" : "";
    }

    @Override
    public boolean isVideo() {
        // Interaction type 1 is treated as video, the same test that getIconUrl branches on.
        return data.getInteractionType() == 1;
    }

    @Override
    public String getVideoUrl() {
        return data.getFrom();
    }

    @Override
    public String getButtonLabel() {
        return "bingomobi";
    }

}
