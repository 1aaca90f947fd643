// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.TTNativeAd: a self-rendered ad whose texts the app lays
// out itself. registerViewForInteraction reports show once the app's container is attached to a window, and click when
// one of the registered views is clicked.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTNativeAd extends TTLoadedAd {
    private AdInteractionListener listener;
    private boolean shown;
    private boolean destroyed;

    TTNativeAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    /** The ad's own title: the one its request names. */
    public String getTitle() {
        return "Ad " + slot.getCodeId();
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "查看详情";
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.listener = listener;
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (!destroyed) listener.onAdClicked(v, this);
                });
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> {
                    if (!destroyed) listener.onAdCreativeClick(v, this);
                });
            }
        }
        if (container.isAttachedToWindow()) {
            post(this::reportShow);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    reportShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void destroy() {
        destroyed = true;
    }

    private void reportShow() {
        if (shown || destroyed) {
            return;
        }
        shown = true;
        listener.onAdShow(this);
    }
}
