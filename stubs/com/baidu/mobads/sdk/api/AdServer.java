/*
 * Stand-in for the Baidu mobads ad server that the SDK (com.baidu.mobads.sdk.api) asks for ads. There is no
 * network here: a request for a placement is answered in-process with one ad of that placement, its image
 * written to the app's cache as the SDK caches material. An empty placement id gets no ad, as the server answers.
 * ecpmLevel is the price (in cents) the server returns with each ad, "" for a placement without bidding;
 * video says whether native ads carry a video (style 37).
 */
package com.baidu.mobads.sdk.api;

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
    public static volatile String ecpmLevel = "";
    public static volatile boolean video = false;

    static final int NO_AD = 403010;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdServer() {
    }

    /** one ad of the placement, or null when the server has none for it */
    static Material request(Context context, String placeId) {
        if (placeId == null || placeId.trim().isEmpty()) {
            return null;
        }
        Material m = new Material();
        m.placeId = placeId;
        m.title = "Baidu ad " + placeId;
        m.desc = "Ad of placement " + placeId;
        m.brandName = "Baidu";
        m.imageUrl = cacheImage(context, placeId);
        m.iconUrl = m.imageUrl;
        m.logoUrl = m.imageUrl;
        m.ecpmLevel = ecpmLevel;
        if (video) {
            m.styleType = 37;
            m.videoUrl = "file://" + new File(context.getCacheDir(), "mobads/" + placeId + ".mp4").getAbsolutePath();
            m.duration = 15;
        } else {
            m.styleType = 28;
            m.videoUrl = "";
        }
        return m;
    }

    /** shows the cached image of an ad in the view */
    static void showImage(ImageView view, String url) {
        if (url.startsWith("file://")) {
            view.setImageBitmap(BitmapFactory.decodeFile(url.substring("file://".length())));
        }
    }

    private static String cacheImage(Context context, String placeId) {
        File file = new File(context.getCacheDir(), "mobads/" + placeId + ".png");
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
    static final class Material {
        String placeId;
        String title;
        String desc;
        String brandName;
        String imageUrl;
        String iconUrl;
        String logoUrl;
        String videoUrl;
        String ecpmLevel;
        int styleType;
        int duration;
        /** 1: open a landing page, 2: download an app */
        int actionType = 1;
        String biddingResult;
    }
}
