/*
 * Stand-in for the Baidu mobads SDK's SplashAd: loads a splash ad of a placement (cache failed when its image
 * could not be cached) and shows it in the container for a 5 s countdown; the user may tap it (click) or its
 * skip button (content description "skip").
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class SplashAd {
    private static final long COUNTDOWN_MS = 5000;

    private final Context context;
    private final String placeId;
    private final SplashInteractionListener listener;
    private final Runnable dismiss = this::dismiss;
    private AdServer.Material ad;
    private ViewGroup container;
    private FrameLayout splashView;

    /**
     * parameters is ignored in this stub, while the SDK reads the request's extras from it, such
     * as its load timeout.
     */
    public SplashAd(Context context, String placeId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void load() {
        AdServer.MAIN.post(() -> {
            ad = AdServer.request(context, placeId);
            if (ad == null) {
                listener.onAdFailed("no ad");
                return;
            }
            listener.onADLoaded();
            if (ad.imageUrl.isEmpty()) {
                listener.onAdCacheFailed();
                return;
            }
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (ad == null || splashView != null) {
            return;
        }
        this.container = container;
        splashView = new FrameLayout(container.getContext());
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AdServer.showImage(image, ad.imageUrl);
        image.setOnClickListener(v -> {
            listener.onAdClick();
            AdServer.MAIN.post(listener::onLpClosed);
        });
        splashView.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(container.getContext());
        skip.setText("Skip");
        skip.setContentDescription("skip");
        skip.setOnClickListener(v -> dismiss());
        splashView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AdServer.MAIN.post(listener::onAdPresent);
        AdServer.MAIN.postDelayed(dismiss, COUNTDOWN_MS);
    }

    private void dismiss() {
        AdServer.MAIN.removeCallbacks(dismiss);
        if (splashView != null && splashView.getParent() != null) {
            container.removeView(splashView);
            listener.onAdDismissed();
        }
    }

    public void destroy() {
        AdServer.MAIN.removeCallbacks(dismiss);
        if (splashView != null && splashView.getParent() != null) {
            container.removeView(splashView);
        }
    }

    public String getECPMLevel() {
        return ad != null ? ad.ecpmLevel : "";
    }

    public void biddingSuccess(String ecpmLevel) {
        if (ad != null) {
            ad.biddingResult = "win:" + ecpmLevel;
        }
    }

    public void biddingFail(String reason) {
        if (ad != null) {
            ad.biddingResult = "loss:" + reason;
        }
    }
}
