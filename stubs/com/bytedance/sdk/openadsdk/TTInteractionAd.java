// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.TTInteractionAd: a loaded interstitial; shown, it
// reports show and then its dismissal when the user closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTInteractionAd extends TTLoadedAd {
    private AdInteractionListener listener;
    private boolean shown;

    TTInteractionAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        post(() -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener != null) listener.onAdDismiss();
        });
    }
}
