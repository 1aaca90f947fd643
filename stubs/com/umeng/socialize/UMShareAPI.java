/*
 * Stand-in for Umeng Share's com.umeng.socialize.UMShareAPI: shares and authorizes through the target
 * platform's app. As the real SDK, it reports to the listener the code passes: onStart, then an error when
 * the platform's app is not installed (checked with PackageManager); otherwise the share or authorization is
 * handed to that app with an Intent (startActivityForResult) and answered by what the user did there, which
 * comes back as the activity result the host forwards to onActivityResult: RESULT_OK done (an authorization's
 * data are the result Intent's extras), RESULT_CANCELED cancelled, anything else an error.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final String TAG = "UMShareAPI";
    private static final int REQUEST_SHARE = 10103;
    private static final int REQUEST_AUTH = 10104;

    private static UMShareAPI instance;

    private final Map<SHARE_MEDIA, Map<String, String>> authorizations = new EnumMap<>(SHARE_MEDIA.class);
    private final Map<Integer, Request> pending = new HashMap<>();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doShare(Activity activity, ShareAction shareAction, UMShareListener listener) {
        SHARE_MEDIA platform = shareAction.getPlatform();
        if (platform == null) {
            Log.e(TAG, "doShare: no platform set on the ShareAction");
            return;
        }
        runOnMain(() -> {
            listener.onStart(platform);
            if (!isInstall(activity, platform)) {
                listener.onError(platform, new Throwable(platform + " is not installed"));
                return;
            }
            Request request = new Request(platform, null, listener);
            if (!handOff(activity, shareIntent(platform, shareAction.getShareContent()), REQUEST_SHARE, request)) {
                listener.onError(platform, new Throwable(platform + " can't receive the share"));
            }
        });
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        runOnMain(() -> {
            listener.onStart(platform);
            if (!isInstall(activity, platform)) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(platform + " is not installed"));
                return;
            }
            PackageManager pm = activity.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(platform.getPackageName());
            if (intent == null) {
                intent = new Intent(Intent.ACTION_MAIN).setPackage(platform.getPackageName());
            }
            Request request = new Request(platform, listener, null);
            if (!handOff(activity, intent, REQUEST_AUTH, request)) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(platform + " can't authorize"));
            }
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        runOnMain(() -> {
            listener.onStart(platform);
            authorizations.remove(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, Collections.emptyMap());
        });
    }

    /** The answer of the platform's app: what the user did there. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Request request = pending.remove(requestCode);
        if (request == null) {
            return;
        }
        SHARE_MEDIA platform = request.platform;
        if (request.shareListener != null) {
            if (resultCode == Activity.RESULT_OK) {
                request.shareListener.onResult(platform);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                request.shareListener.onCancel(platform);
            } else {
                request.shareListener.onError(platform, new Throwable("share failed: " + resultCode));
            }
            return;
        }
        int action = UMAuthListener.ACTION_GET_PROFILE;
        if (resultCode == Activity.RESULT_OK) {
            Map<String, String> info = new HashMap<>();
            Bundle extras = data == null ? null : data.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    info.put(key, value == null ? null : String.valueOf(value));
                }
            }
            authorizations.put(platform, info);
            request.authListener.onComplete(platform, action, info);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            request.authListener.onCancel(platform, action);
        } else {
            request.authListener.onError(platform, action, new Throwable("authorization failed: " + resultCode));
        }
    }

    /** Drops the requests still waiting for an answer: their listeners belong to a closing page. */
    public void release() {
        pending.clear();
    }

    private boolean handOff(Activity activity, Intent intent, int requestCode, Request request) {
        pending.put(requestCode, request);
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            pending.remove(requestCode);
            return false;
        }
    }

    private static Intent shareIntent(SHARE_MEDIA platform, ShareContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.getPackageName());
        BaseMediaObject media = content.mMedia;
        StringBuilder text = new StringBuilder(content.mText == null ? "" : content.mText);
        if (media instanceof UMImage) {
            intent.setType("image/*");
            append(text, ((UMImage) media).asUrlImage());
        } else {
            intent.setType("text/plain");
        }
        if (media != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
            append(text, media.getDescription());
        }
        if (media instanceof UMWeb) {
            append(text, ((UMWeb) media).toUrl());
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        return intent;
    }

    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            text.append(text.length() == 0 ? "" : "\n").append(part);
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private static final class Request {
        final SHARE_MEDIA platform;
        final UMAuthListener authListener;
        final UMShareListener shareListener;

        Request(SHARE_MEDIA platform, UMAuthListener authListener, UMShareListener shareListener) {
            this.platform = platform;
            this.authListener = authListener;
            this.shareListener = shareListener;
        }
    }
}
