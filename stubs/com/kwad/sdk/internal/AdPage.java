// Stand-in for the Kuaishou ad SDK's full-screen ad page: a dialog over the activity with the ad, whose
// video plays for the ad's duration; the user clicks the ad or closes the page.
package com.kwad.sdk.internal;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdPage {

    /** What the page tells its ad. */
    public interface Events {
        void onShow();

        void onClick();

        void onVideoEnd();

        /** the user closed the page; {@code videoEnded} tells whether the video had played to its end */
        void onClose(boolean videoEnded);
    }

    public static final int ID_CONTENT = 0x6b730001;
    public static final int ID_CLOSE = 0x6b730002;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean videoEnded;

    public Dialog show(Activity activity, AdData ad, Events events) {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView content = new TextView(activity);
        content.setId(ID_CONTENT);
        content.setGravity(Gravity.CENTER);
        content.setText(ad.title + "\n" + ad.description);
        content.setOnClickListener(v -> events.onClick());
        Button close = new Button(activity);
        close.setId(ID_CLOSE);
        close.setText("X");
        Runnable videoEnd = () -> {
            videoEnded = true;
            events.onVideoEnd();
        };
        close.setOnClickListener(v -> {
            handler.removeCallbacks(videoEnd);
            dialog.dismiss();
            events.onClose(videoEnded);
        });
        layout.addView(close);
        layout.addView(content);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setOnShowListener(d -> {
            events.onShow();
            handler.postDelayed(videoEnd, ad.videoDuration);
        });
        dialog.show();
        return dialog;
    }
}
