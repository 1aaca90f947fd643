/*
 * Stand-in for the Meishu SDK's implementation of RecyclerAdData, built from the ad server's answer.
 */
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.meishu.sdk.core.AdServer;

import java.util.ArrayList;
import java.util.List;

class FeedAd implements RecyclerAdData {
    private final AdServer.Material ad;
    private final RecyclerAdListener loadListener;
    private final List<View> boundViews = new ArrayList<>();
    private boolean exposed;
    private boolean destroyed;

    FeedAd(AdServer.Material ad, RecyclerAdListener loadListener) {
        this.ad = ad;
        this.loadListener = loadListener;
    }

    @Override
    public String getTitle() {
        return ad.title;
    }

    @Override
    public String getContent() {
        return ad.content;
    }

    @Override
    public String getIconUrl() {
        return ad.iconUrl;
    }

    @Override
    public String[] getImgUrls() {
        return new String[]{ad.imageUrl};
    }

    @Override
    public String getFrom() {
        return ad.from;
    }

    @Override
    public int getInteractionType() {
        return ad.interactionType;
    }

    @Override
    public int getAdPatternType() {
        return ad.videoUrl.isEmpty() ? 1 : 2;
    }

    @Override
    public String getEcpm() {
        return ad.ecpm;
    }

    @Override
    public void sendWinNotice(String ecpm) {
        ad.biddingResult = "win:" + ecpm;
    }

    @Override
    public void sendLossNotice(String reason) {
        ad.biddingResult = "loss:" + reason;
    }

    @Override
    public void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews,
                             RecylcerAdInteractionListener listener) {
        if (destroyed) {
            return;
        }
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked());
            boundViews.add(view);
        }
        AdServer.MAIN.post(() -> {
            if (!exposed && !destroyed) {
                exposed = true;
                loadListener.onAdExposure();
            }
        });
    }

    @Override
    public void bindMediaView(ViewGroup mediaView, RecyclerAdMediaListener listener) {
        if (destroyed || ad.videoUrl.isEmpty()) {
            return;
        }
        VideoView video = new VideoView(mediaView.getContext());
        mediaView.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        video.setOnPreparedListener(mp -> {
            listener.onVideoLoaded();
            listener.onVideoStart();
        });
        video.setOnCompletionListener(mp -> listener.onVideoCompleted());
        video.setOnErrorListener((mp, what, extra) -> {
            listener.onVideoError();
            return true;
        });
        video.setVideoURI(Uri.parse(ad.videoUrl));
        video.start();
    }

    @Override
    public void destroy() {
        destroyed = true;
        for (View view : boundViews) {
            view.setOnClickListener(null);
        }
        boundViews.clear();
    }
}
