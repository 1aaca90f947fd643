/*
 * Shows a spinner until setImageUrl gives a non-empty address, then swaps in an image view loaded
 * by Glide; show() is skipped for a finishing activity.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

/**
 * The page's loading overlay (showLoading): the page's loading image, else a spinner.
 */
public class LoadingV2Dialog extends Dialog {
    private final Activity activity;
    private final ImageView imageView;
    private String imageUrl;

    public LoadingV2Dialog(Activity activity) {
        super(activity);
        this.activity = activity;
        imageView = new ImageView(activity);
        setContentView(new ProgressBar(activity));
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // A null or empty address is still stored for getImageUrl but leaves the current content,
        // such as the spinner, in place.
        if (!TextUtils.isEmpty(imageUrl)) {
            setContentView(imageView);
            Glide.with(activity).load(imageUrl).into(imageView);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void show() {
        if (!activity.isFinishing()) {
            super.show();
        }
    }
}
