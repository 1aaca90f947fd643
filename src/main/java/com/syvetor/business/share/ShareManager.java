/*
 * Keeps process-wide settings for a share and runs it. Callers configure it with chained setters,
 * then call share (web link), shareText (plain text) or shareImage (bitmap). Each share method
 * builds a ShareAction on the stored context, which is cast to Activity. It then lets
 * applyPlatform choose the platform from shareType, fills the content, calls doShare with the
 * caller's listener and finally sends a SensorsData event with the platform label and trackSource.
 * The bean, JSON, type and source stay set between shares until overwritten; releaseContext clears
 * only the context.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.statistics.StatisticsConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {
    /**
     * The single instance is created lazily on the first getInstance call.
     */
    private static ShareManager instance;

    /**
     * A strong reference is held until releaseContext. Every share method casts it to Activity, so
     * a non-Activity context throws ClassCastException when sharing.
     */
    private Context context;

    @ShareType
    private int shareType = TYPE_WEIXIN;

    private ShareBean shareBean;

    /**
     * Kept only so that shareText can require it to be non-empty.
     */
    private String shareJson;

    private String trackSource;

    private ShareManager() {
    }

    //setContext必须首先调用
    public ShareManager setContext(Context context) {
        this.context = context;
        // Every setter returns the singleton, so calls can be chained after setContext.
        return getInstance();
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * A null or empty JSON string leaves the previous shareBean in place instead of clearing it.
     * Malformed JSON makes the fastjson parse throw to the caller.
     */
    public ShareManager setShareJson(String shareJson) {
        this.shareJson = shareJson;
        if (!TextUtils.isEmpty(shareJson)) {
            this.shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }

    /**
     * Does not touch shareJson, so shareText still needs setShareJson to have been called with a
     * non-empty string.
     */
    public ShareManager setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    /**
     * ShareType lists no allowed values, so any int is accepted. Values outside 1 to 5 leave the
     * platform unset in applyPlatform and fall to the default tracking label.
     */
    public ShareManager setShareType(@ShareType int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager setTrackSource(String trackSource) {
        this.trackSource = trackSource;
        return getInstance();
    }

    /**
     * Without a context or bean, this logs and returns before sharing, so no tracking event is
     * sent either.
     */
    public void share(UMShareListener listener) {
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        // The content is attached first and filled afterwards by setWebContent, which mutates the
        // same object.
        shareAction.setShareContent(shareContent);
        ShareBean contentModel = shareBean;
        applyPlatform(shareAction);
        setWebContent(shareContent, contentModel);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, listener);
        JSONObject jsonObject = new JSONObject();
        try {
            // The event is built right after doShare is called, whatever the share's outcome. A
            // JSONException while filling it is only printed, and the event is still sent.
            jsonObject.put(StatisticsConfig.configS, getTrackType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trackSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Sends only the bean's content as plain text with no media. It also needs a non-empty
     * shareJson, unlike share.
     */
    public void shareText(UMShareListener listener) {
        if (context == null || shareBean == null || TextUtils.isEmpty(shareJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        shareAction.withText(shareBean.getContent());
        applyPlatform(shareAction);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, listener);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsConfig.configS, getTrackType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trackSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Only a context is required, and the bean is ignored. bmp1 is the shared image and bmp2 is an
     * optional thumbnail.
     */
    public void shareImage(Bitmap bmp1, Bitmap bmp2, UMShareListener listener) {
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);
        applyPlatform(shareAction);
        setImageContent(shareContent, bmp1, bmp2);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, listener);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsConfig.configS, getTrackType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trackSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Without bmp2, the image reuses bmp1 as its own thumbnail.
     */
    public void setImageContent(ShareContent shareContent, Bitmap bmp1, Bitmap bmp2) {
        UMImage image = new UMImage(context, bmp1);
        if (bmp2 != null) {
            image.setThumb(new UMImage(context, bmp2));
        } else {
            image.setThumb(new UMImage(context, bmp1));
        }
        shareContent.mMedia = image;
    }

    /**
     * On a decode failure this continues with a null URL, whereas ShareActivity.loadContent gives
     * up instead.
     */
    public void setWebContent(ShareContent shareContent, ShareBean contentModel) {
        String url;
        try {
            url = URLDecoder.decode(contentModel.getWebUrl(), StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            e.printStackTrace();
            url = null;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(contentModel.getTitle());
        web.setDescription(contentModel.getContent());
        if (!TextUtils.isEmpty(contentModel.getIconUrl())) {
            web.setThumb(new UMImage(context, contentModel.getIconUrl()));
        }

        shareContent.mMedia = web;
    }

    // Picks the target platform, or shows a toast when the required app is missing
    private void applyPlatform(ShareAction shareAction) {
        // WEIXIN_CIRCLE checks that the WEIXIN app is installed. TYPE_NONE and unknown values
        // match no case, so no platform is set and no toast appears.
        switch (shareType) {
            case TYPE_WEIXIN:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_WEIXIN_CIRCLE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
    }

    /**
     * TYPE_QZONE and TYPE_NONE have no case here, so they share the default label with any other
     * value.
     */
    private String getTrackType() {
        String type;
        switch (shareType) {
            case TYPE_WEIXIN:
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_WEIXIN_CIRCLE:
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_QQ:
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_SINA:
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return type;
    }

    /**
     * After this, share calls log and return until setContext is called again.
     */
    public void releaseContext() {
        this.context = null;
    }

    /**
     * applyPlatform has no case for TYPE_NONE, so choosing it sets no platform.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WEIXIN = 1;
    public static final int TYPE_WEIXIN_CIRCLE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_SINA = 5;

    /**
     * Source retention means the marker exists only at compile time. It only tags int parameters
     * and fields and declares no values, so nothing is checked.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }
}
