/*
 * Adapts a qq.e NativeUnifiedADData object to BaseAdView, so the base class can read its text and
 * image fields, get a video view and bind it to the screen. The getters read the data object
 * directly. createAdView makes a shared MediaView for pattern type 2. onViewsExposed attaches the
 * ad to a NativeAdContainer, either one found above the host view or a new one it inserts, and
 * wires SDK exposure, click and error callbacks to showAd, clickAd and StatisticsHelper. Video is
 * bound only if createAdView has already created the MediaView before the views are exposed;
 * destroy releases the SDK object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsHelper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TencentNativeAd extends BaseAdView<NativeUnifiedADData> {

    /**
     * The three ids are stored only so that onADError can include them in the error report.
     */
    private final String appId;
    private final String posId;
    private final String slotId;

    /**
     * Passes a null VideoOption, which makes onViewsExposed build a default option the first time
     * it binds a video.
     */
    public TencentNativeAd(NativeUnifiedADData data, String appId, String posId, String slotId, IAdListener adListener) {
        this(data, null, appId, posId, slotId, adListener);
    }

    /**
     * Not final: a null value is replaced by a default built option the first time a MediaView is
     * bound, and later binds reuse that option.
     */
    private VideoOption videoOption;

    public TencentNativeAd(NativeUnifiedADData data, VideoOption option, String appId, String posId, String slotId, IAdListener adListener) {
        super(data, adListener);
        this.appId = appId;
        this.posId = posId;
        this.slotId = slotId;
        this.videoOption = option;
    }

    /**
     * Single-view entry point. It does its own work only when BaseAdView lacks the multi-view
     * method, so that the click view is not bound twice.
     */
    @Override
    protected void onViewExposed(ViewGroup viewGroup, View clickView) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean flag = false;
        try {
            // Looks up a method that BaseAdView itself declares with parameters (ViewGroup, List).
            // getDeclaredMethod ignores inherited methods and throws NoSuchMethodException when it
            // finds no match, which leaves flag false.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            flag = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!flag){//提高兼容性：父类没有新函数，的处理方式
            DebugLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Wraps the one click view in a one-element list so that both entry points share the
            // binding logic in onViewsExposed.
            List<View> clickViewsList = new ArrayList<>();
            clickViewsList.add(clickView);
            onViewsExposed(viewGroup, clickViewsList);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 支持多view点击
     */
    @Override
    protected void onViewsExposed(ViewGroup viewGroup, List<View> clickViews) {
        long currentTimeMillis = System.currentTimeMillis();
        // If the host group is missing or no click views are given, the method returns before
        // anything is bound. No exposure or click callback is registered in that case.
        if (viewGroup == null || clickViews == null || clickViews.size() <= 0){
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1682414394967L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Context context = viewGroup.getContext();
        // Reuses a NativeAdContainer that is already an ancestor of the host group, if there is
        // one. The SDK binds the ad to a container of this type.
        NativeAdContainer nativeAdContainer = findAdContainer2(viewGroup);
        boolean bNewContainer = nativeAdContainer == null;
        List<View> bindViews;
        if (bNewContainer) {
            nativeAdContainer = new NativeAdContainer(context);
            // Both sizes are -1, which is ViewGroup.LayoutParams.MATCH_PARENT, so the new
            // container fills the host group.
            viewGroup.addView(nativeAdContainer, -1, -1);
            View newclickView = new View(context);
            bindViews = new ArrayList<>();
            bindViews.add(newclickView);
            // A blank view, padding by padding pixels (15dp), becomes the only view bound to the
            // ad. The caller's views are outside the container, so they cannot be bound directly.
            nativeAdContainer.addView(newclickView, padding, padding);
            // 外部的第一个点击view转发点击到容器内新建的view
            View finalClickView = clickViews.get(0);
            // Only the first view in the list gets the forwarding listener; any other views passed
            // in are ignored on this path. setOnClickListener replaces whatever listener that view
            // already had.
            finalClickView.setOnClickListener(v -> clickView(newclickView, v));
        } else {
            // The caller's views already sit inside a container, so all of them are bound as click
            // views and nothing is forwarded.
            bindViews = clickViews;
        }

        DebugLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickViews.size());
        // 注册点击事件
        data.bindAdToView(context, nativeAdContainer, null, bindViews);
        // This listener is set after bindAdToView. SDK exposure and click events are passed to the
        // BaseAdView bookkeeping through showAd and clickAd.
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long currentTimeMillis = System.currentTimeMillis();
                showAd();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1682414394966L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                clickAd();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1682414394966L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError error) {
                long currentTimeMillis = System.currentTimeMillis();
                // The reason string is the error code, a decoded separator string and the error
                // message joined together. It is reported with type 1 and this ad's app, position
                // and slot ids.
                String reason = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg();
                StatisticsHelper.getInstance(AdContextHolder.getContext()).reportAdError(1, appId, posId, slotId, reason);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1682414394966L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1682414394966L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // mediaView is non-null only if createAdView ran earlier for a pattern-type-2 ad.
        // Otherwise the ad is shown without binding any video.
        if (mediaView != null) {
            if(videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            // The media listener methods below do nothing but time their own run, so playback
            // events are not passed on to BaseAdView.
            data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1682414394967L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1682414394967L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1682414394967L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int i) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1682414394967L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1682414394967L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1682414394967L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1682414394967L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1682414394967L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1682414394967L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1682414394967L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1682414394967L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Taps the hidden bound view so that whatever the ad SDK attached to it runs as though that
     * view had been tapped. It then records the tap on the caller's original view v with the
     * Sensors auto-track helper.
     */
    private static void clickView(View clickView, View v) {
        long currentTimeMillis = System.currentTimeMillis();
        clickView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks upward from the group's parent, not the group itself, and checks at most six ancestors
     * (i = 0 to 5). For example, a container that is the grandparent is found at i = 1. If the
     * group is itself a NativeAdContainer whose ancestors are not, the method returns null, and
     * the caller nests a new container inside it.
     */
    private NativeAdContainer findAdContainer2(ViewGroup viewGroup) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewParent parent = viewGroup.getParent();
        for (int i=0; i <= 5 && parent != null; i++){
            if (parent instanceof NativeAdContainer) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1682414394967L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return (NativeAdContainer)parent;
            }
            parent = parent.getParent();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Does nothing: the ad data is passed in, ready to use, to the constructor.
     */
    @Override
    public void load() {
    }

    /**
     * Any exception from the SDK destroy call is swallowed. The data field is not cleared, so the
     * getters still reach the destroyed object if they are called later.
     */
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        if (data != null) {
            try {
                data.destroy();
            } catch (Exception e) {

            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports style type 0 for every ad of this kind.
     */
    @Override
    public int getStyleType() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Prefers the app name from the MIIT app info when that info exists and the name is non-empty.
     * Otherwise it falls back to the ad title. Unlike destroy, it does not check data for null.
     */
    @Override
    public String getTitleText() {
        long currentTimeMillis = System.currentTimeMillis();
        if (data.getAppMiitInfo() != null && !TextUtils.isEmpty(data.getAppMiitInfo().getAppName())) {
            String appName = data.getAppMiitInfo().getAppName();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1682414394967L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appName;
        }
        String title = data.getTitle();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescText() {
        long currentTimeMillis = System.currentTimeMillis();
        String desc = data.getDesc();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    /**
     * Returns the data object's icon URL as the single image URL.
     */
    @Override
    public String getImageUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * The names list from BaseAdView is filled once and then cached, so later changes in the data
     * are not seen. With an image list of three URLs, the result holds those three. With a null or
     * empty list, it holds one entry, getImgUrl(), which may itself be null.
     */
    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        if(names == null) {
            names = new ArrayList<>();
            List<String> nativeADImageList = data.getImgList();
            if (nativeADImageList == null || nativeADImageList.isEmpty()) {
                names.add(data.getImgUrl());
            } else {
                names.addAll(nativeADImageList);
            }

        }
        List<String> urls = names;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    /**
     * Returns a fixed decoded string rather than anything read from the ad data.
     */
    @Override
    public String getIconUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean appAd = data.isAppAd();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appAd;
    }

    @Override
    public String getVideoUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = data.getTitle();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * The button label is also a fixed decoded string and does not depend on the ad.
     */
    @Override
    public String getButtonLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * For pattern type 2 it creates a single MediaView from the holder's context and returns that
     * same instance on every later call. Other pattern types return null. This call has to come
     * before onViewsExposed, or the video is never bound.
     */
    @Override
    public View createAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        if (data.getAdPatternType() == 2) {
            if (mediaView == null) {
                mediaView = new MediaView(AdContextHolder.getContext());
            }
            MediaView view = mediaView;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1682414394967L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394967L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Shared by createAdView, which creates it, and onViewsExposed, which binds video to it when
     * it is non-null.
     */
    private MediaView mediaView;
    /**
     * Computed once when the class loads. It sets the width and height in pixels of the hidden
     * click view added to a new container.
     */
    private static final int padding = DensityUtil.dpToPx(15.0F);

}
