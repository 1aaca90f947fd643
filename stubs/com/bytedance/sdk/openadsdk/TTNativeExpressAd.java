// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.TTNativeExpressAd: a template (express) ad for banner,
// feed, draw feed and interstitial slots. render() builds its view; the view reports show once it is attached to a
// window and click when clicked, and its dislike button opens the dislike dialog, where the user picks a reason.
// An interstitial shown through showInteractionExpressAd reports show and then its dismissal.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd extends TTLoadedAd {
    static final int ERROR_RENDER = 107;

    private final FrameLayout expressView;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean canInterruptVideoPlay;
    private boolean shown;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(context, slot);
        expressView = new FrameLayout(context);
        expressView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, getInteractionType());
        });
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                reportShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        TextView dislikeButton = new TextView(context);
        dislikeButton.setText("×");
        dislikeButton.setOnClickListener(v -> dislike());
        expressView.addView(dislikeButton, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public View getExpressAdView() {
        return expressView;
    }

    /** Renders the template at the slot's express size (dp); a slot without a width can't be rendered. */
    public void render() {
        float[] size = slot.expressSize();
        post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (size[0] <= 0) {
                listener.onRenderFail(expressView, "express view size is not set", ERROR_RENDER);
            } else {
                listener.onRenderSuccess(expressView, size[0], size[1]);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        post(this::reportShow, () -> {
            if (!destroyed && listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        if (expressView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
    }

    private void reportShow() {
        if (shown || destroyed || listener == null) {
            return;
        }
        shown = true;
        listener.onAdShow(expressView, getInteractionType());
    }

    /** The dislike dialog opens, and the user picks its first reason. */
    private void dislike() {
        if (dislikeCallback == null) {
            return;
        }
        TTAdDislike.DislikeInteractionCallback callback = dislikeCallback;
        callback.onShow();
        post(() -> callback.onSelected(0, "不感兴趣", false));
    }
}
