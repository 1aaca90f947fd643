/*
 * Stand-in for the Meishu ad server that the Meishu SDK (com.meishu.sdk) asks for ads. There is no network
 * here: a request for a placement is answered in-process with ads of that placement, their image written to
 * the app's cache as the SDK caches material. An empty placement id gets no ad, as the server answers.
 * ecpm is the price (in cents) the server returns with each ad, "" for a placement without bidding;
 * video says whether served ads carry a video.
 */
package com.meishu.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

public final class AdServer {
    public static volatile String ecpm = "";
    public static volatile boolean video = false;

    public static final int NO_AD = 40001;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdServer() {
    }

    /** one ad of the placement, or null when the server has none for it */
    public static Material request(Context context, String posId) {
        if (posId == null || posId.trim().isEmpty()) {
            return null;
        }
        String image = cacheImage(context, posId);
        String videoUrl = video
                ? "file://" + new File(context.getCacheDir(), "meishu/" + posId + ".mp4").getAbsolutePath() : "";
        return new Material("Meishu ad " + posId, "Ad of placement " + posId, image, image, videoUrl, "Meishu", ecpm);
    }

    /** shows the cached image of an ad in the view */
    public static void showImage(ImageView view, String url) {
        if (url.startsWith("file://")) {
            view.setImageBitmap(BitmapFactory.decodeFile(url.substring("file://".length())));
        }
    }

    private static String cacheImage(Context context, String posId) {
        File file = new File(context.getCacheDir(), "meishu/" + posId + ".png");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.LTGRAY);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                return "";
            }
        }
        return "file://" + file.getAbsolutePath();
    }

    /** what the server sends for one ad */
    public static final class Material {
        public final String title;
        public final String content;
        public final String iconUrl;
        public final String imageUrl;
        public final String videoUrl;
        public final String from;
        public final String ecpm;
        /** the bidding result the app reported: "win:<price>" or "loss:<reason>" */
        public String biddingResult;
        /** 0: opens a landing page, 1: downloads an app */
        public final int interactionType = 0;

        Material(String title, String content, String iconUrl, String imageUrl, String videoUrl, String from,
                 String ecpm) {
            this.title = title;
            this.content = content;
            this.iconUrl = iconUrl;
            this.imageUrl = imageUrl;
            this.videoUrl = videoUrl;
            this.from = from;
            this.ecpm = ecpm;
        }
    }
}
