/*
 * Stand-in for the Baidu mobads SDK's ExpressResponse: an express (template) ad that the SDK renders itself.
 * render() builds its view; the view reports the exposure when it reaches the screen and a click when tapped.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rendering builds a plain title-over-image view from AdServer's in-process material, where the
 * SDK fetches its template and material over the network; exposure is posted once, when the view
 * first attaches to a window, and the reported height is nine sixteenths of the width in dp.
 */
public class ExpressResponse {
    private static final long EXPIRE_MS = 30 * 60 * 1000;

    private final Context context;
    private final AdServer.Material ad;
    private final RequestParameters parameters;
    private final BaiduNativeManager.ExpressAdListener adListener;
    private final long loadedAt = System.currentTimeMillis();
    private ExpressInteractionListener listener;
    private View adView;
    private boolean exposed;
    private Activity activity;

    ExpressResponse(Context context, AdServer.Material ad, RequestParameters parameters,
                    BaiduNativeManager.ExpressAdListener adListener) {
        this.context = context;
        this.ad = ad;
        this.parameters = parameters;
        this.adListener = adListener;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        LinearLayout layout = new LinearLayout(activity != null ? activity : context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(layout.getContext());
        title.setText(ad.title);
        ImageView image = new ImageView(layout.getContext());
        AdServer.showImage(image, ad.imageUrl);
        image.setAdjustViewBounds(true);
        layout.addView(title);
        layout.addView(image);
        layout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
            AdServer.MAIN.post(adListener::onLpClosed);
        });
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!exposed && listener != null) {
                    exposed = true;
                    AdServer.MAIN.post(listener::onAdExposed);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        adView = layout;
        float density = context.getResources().getDisplayMetrics().density;
        float width = parameters.width > 0 ? parameters.width / density
                : context.getResources().getConfiguration().screenWidthDp;
        AdServer.MAIN.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(adView, width, width * 9 / 16);
            }
        });
    }

    public boolean isAdAvailable() {
        return adView != null && System.currentTimeMillis() - loadedAt < EXPIRE_MS;
    }

    public View getExpressAdView() {
        return adView;
    }

    public int getStyleType() {
        return ad.styleType;
    }

    /** the activity that the ad's landing page and download dialog open over */
    public void bindInteractionActivity(Activity activity) {
        this.activity = activity;
    }

    public String getECPMLevel() {
        return ad.ecpmLevel;
    }

    public void biddingSuccess(String ecpmLevel) {
        ad.biddingResult = "win:" + ecpmLevel;
    }

    public void biddingFail(String reason) {
        ad.biddingResult = "loss:" + reason;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
