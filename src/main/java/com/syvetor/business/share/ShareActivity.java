/*
 * Shows a share panel that turns a JSON payload from the launching intent into a ShareBean and
 * shares it as a web link to one of five social platforms through the UMeng share API. initView
 * reads and parses the payload once and closes the screen if it is missing or fails to parse.
 * onClick builds a new ShareAction for each tap, picks the platform, fills the web media through
 * loadContent and hands everything to doShare. The shared umAuthListener reports the outcome with
 * a toast naming the platform through getShareName, and onDestroy releases the share API.
 */
package com.syvetor.business.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.IntentHelper;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * PATH is the route string ARouter maps to this activity, so callers open it by path rather than
 * by class.
 */
@Route(path = ShareActivity.PATH)
public class ShareActivity extends BaseActivity implements View.OnClickListener {

    public static final String PATH = "/share/ShareActivity";

    /**
     * This field is package-private so the generated injector in the same package can write it. It
     * starts from a decoded default and is replaced by the intent extra when one is present.
     */
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});
    private View bgLayout;
    private View shareLayout;

    /**
     * Parsed once in initView. While it is null, onClick only records the click and shares
     * nothing.
     */
    private ShareBean mShareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);
        initView();
    }

    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        // Tapping the area outside the share panel dismisses the screen.
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shareLayout = findViewById(R.id.shareLayout);
        try {
            // This fallback runs when injection left the field empty.
            if (TextUtils.isEmpty(sharecontent)) {
                // the share comes as the intent's one text extra (its Autowired key is hidden)
                sharecontent = IntentHelper.extraOfType(getIntent(), String.class);
            }
            // A null payload or a parse exception both end in finish(). finish() does not return
            // from initView, so the platform click listeners below are still attached.
            if (null != sharecontent) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A new action and content object are built on every tap, so nothing carries over from a
        // previous share.
        ShareAction shareAction = new ShareAction(this);
        ShareContent shareContent = new ShareContent();
        if (mShareBean != null) {
            // Both chat taps and circle taps check that the WEIXIN app is installed; only the
            // platform set on the action differs.
            if (id == R.id.wechatLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN))
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                else {
                    ToastUtils.show(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.wechatcircleLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN))
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                else {
                    ToastUtils.show(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ))
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                else {
                    ToastUtils.show(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqzoneLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE))
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                else {
                    ToastUtils.show(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.sinaLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA))
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                else {
                    ToastUtils.show(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // loadContent fills the media into the same ShareContent object after it has been
            // attached to the action. If URL decoding fails, mMedia stays unset.
            shareAction.setShareContent(shareContent);
            loadContent(shareContent);
            // An exception from the SDK is only printed, so the activity stays open.
            try {
                UMShareAPI.get(ShareActivity.this).doShare(ShareActivity.this, shareAction, this.umAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The click is recorded for analytics whether or not a bean is present.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }else{
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * The bean's web URL is URL-decoded as UTF-8, so "a%20b%3Dc" becomes "a b=c". A null or
     * malformed URL makes the decode throw, and the method returns without setting any media.
     */
    private void loadContent(ShareContent shareContent) {
        ShareBean contentModel = mShareBean;
        String url;
        try {
            url = URLDecoder.decode(contentModel.getWebUrl(), StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setDescription(contentModel.getContent());
        web.setTitle(contentModel.getTitle());
        // A thumbnail is attached only when an icon URL is given. Otherwise the web card has a
        // title and description only.
        if (!TextUtils.isEmpty(contentModel.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), contentModel.getIconUrl()));
        }
        shareContent.mMedia = web;
    }

    /**
     * One listener instance serves every tap. onStart does nothing, and each of the other
     * callbacks shows a short toast.
     */
    private UMShareListener umAuthListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The toast text is the platform label followed by a decoded suffix for that outcome.
            // onError and onCancel follow the same pattern with their own suffixes.
            ToastUtils.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Each of the five supported platforms maps to a fixed decoded label. Any other enum value
     * falls back to its toString(). A null argument matches no branch and throws a
     * NullPointerException at toString().
     */
    private String getShareName(SHARE_MEDIA share_media) {
        String name;
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            name = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            name = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.SINA) {
            name = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.QZONE) {
            name = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.QQ) {
            name = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            name = share_media.toString();
        }
        return name;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share API instance is released when the screen goes away, after super.onDestroy().
        UMShareAPI.get(this).release();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }
}
