/*
 * Stand-in for the Baidu mobads SDK's XNativeView: the view that plays a feed ad's video, with a progress bar.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class XNativeView extends RelativeLayout {
    private boolean showProgress;
    private int progressColor;
    private int progressBackgroundColor;
    private int progressHeightDp;
    private NativeResponse item;

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setProgressBarColor(int color) {
        progressColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        progressBackgroundColor = color;
    }

    public void setProgressHeightInDp(int heightDp) {
        progressHeightDp = heightDp;
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    /** lays out the video of the item set and starts playing it */
    public void render() {
        removeAllViews();
        if (item == null || item.getVideoUrl() == null || item.getVideoUrl().isEmpty()) {
            return;
        }
        VideoView video = new VideoView(getContext());
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (showProgress) {
            ProgressBar progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            progress.setProgressTintList(ColorStateList.valueOf(progressColor));
            progress.setProgressBackgroundTintList(ColorStateList.valueOf(progressBackgroundColor));
            // The bar's maximum is the ad's duration, but this stub never updates its progress
            // during playback, unlike the SDK's view, whose bar follows the video.
            progress.setMax(item.getDuration());
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (progressHeightDp * getResources().getDisplayMetrics().density));
            lp.addRule(ALIGN_PARENT_BOTTOM);
            addView(progress, lp);
        }
        video.setVideoURI(Uri.parse(item.getVideoUrl()));
        video.start();
    }
}
