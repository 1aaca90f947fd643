// Stand-in for the Kuaishou ad SDK's ad views: a view of the ad that reports its first show on screen and
// the user's clicks.
package com.kwad.sdk.internal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class AdViews {

    private AdViews() {
    }

    public static TextView adView(Context context, AdData ad) {
        TextView view = new TextView(context);
        view.setText(ad.title + "\n" + ad.description);
        return view;
    }

    /** Runs {@code onShow} once, when the view is first on screen. */
    public static void onFirstShow(View view, Runnable onShow) {
        if (view.isAttachedToWindow()) {
            onShow.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
