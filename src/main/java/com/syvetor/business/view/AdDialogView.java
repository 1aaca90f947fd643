/*
 * A full-screen reward dialog that stays hidden until bind fills it from an AdDialogBean and shows
 * it. attachTo places the view over an Activity's content frame and replaces any earlier instance
 * found by its class-name tag. bind sets each text, image and animation, starts a banner ad
 * request and sets up the close button. The close delay runs through countdownHandler, which ticks
 * once a second and sets canClose, the flag read by handleBackPress. hide resets the banner cache,
 * stops the animations and drops pending ticks, so a later bind requests the banner again.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.business.utils.MediaLoader;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

/**
 * 弹窗的view
 */
public class AdDialogView extends FrameLayout {
    private final int displayMode = 1;
    /**
     * Whether a back press may dismiss the dialog. It is set by setCloseButton and turned on by
     * the countdown when it reaches zero.
     */
    private boolean canClose = false;
    private final Context context;

    private FrameLayout bannerContainer; //赠送广告位置
    private FrameLayout bgShadow; //背景遮罩
    private RelativeLayout dialogLayout;
    //围绕动画
    private ImageView bgImage;

    private RelativeLayout contentLayout;
    private TextView titleView; //标题：恭喜获得红包
    private TextView subtitleView; //副标题
    private LinearLayout beanAndCashLayout; //当前金币+约10元
    private TextView beanAndCashView;
    private TextView btnView; //按钮：开启奖励
    private TextView tagView; //按钮：开启奖励上的tag
    private TextView subBtnView; //按钮：看广告领取xx
    private TextView countdownView; //关闭倒计时
    private View closeView; //关闭
    //标题图标和动画
    private ImageView titleLogoView;
    //额外奖励
    private LinearLayout addBeanLayout;
    private TextView addBeanView;

    private ButtonClickListener buttonClickListener;

    private AdDialogBean adDialogBean;

    //缓存使用的广告位，用于请求前判断是否已经请求过同样的广告位，禁止重复请求; bannerLoading负责防抖，bannerLoaded负责判断是否已经请求过广告&&已绑定在弹窗视图里面；
    private boolean bannerLoading = false;
    private boolean bannerLoaded = false;
    /**
     * Ad position whose banner is currently shown. loadBannerAd compares it with the requested
     * position, and hide resets it.
     */
    private String loadedScene = "";

    /**
     * One AdWorker per ad position, reused across binds, so a repeated position calls load on the
     * same worker instead of building a new one. This class never removes entries.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<String, AdWorker>();

    private ObjectAnimator pulseAnimator; //脉冲动画
    private RotateAnimation spinAnimation; //环形动画
    /**
     * Seconds left before the close button appears; the handler decrements it once per tick.
     */
    private int countdownSeconds = 0;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the view must be
     * built on the UI thread. Example with startCountdown(3): the ticks go 3→2→1→0, and at 0 the
     * countdown hides, the close view shows, canClose turns true and no further tick is posted.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    countdownHandler.removeMessages(1);
                    countdownView.setVisibility(View.GONE);
                    closeView.setVisibility(View.VISIBLE);
                    canClose = true;
                }
                // The text is updated even at zero, after the countdown view has already been
                // hidden.
                countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (countdownSeconds > 0) {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shows the countdown in place of the close view and sets the full count at once. The first
     * decrement happens one second later.
     */
    private void startCountdown(int delayCloseSecond) {
        countdownSeconds = delayCloseSecond;
        closeView.setVisibility(View.GONE);
        countdownView.setVisibility(View.VISIBLE);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public AdDialogView(Context context) {
        this(context, null);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view, then binds children and listeners. The view starts GONE,
     * so nothing appears until bind calls show.
     */
    public AdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        bindViews();
        setListeners();
        setVisibility(GONE);
    }

    /**
     * Must run after the inflate in the constructor, because every id comes from layout_ad_dialog.
     */
    private void bindViews() {
        bannerContainer = findViewById(R.id.fl_banner_container);
        bgShadow = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        bgImage = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanAndCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanAndCashView = findViewById(R.id.tv_bean_and_cash);
        btnView = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subBtnView = findViewById(R.id.tv_subbtn);
        titleLogoView = findViewById(R.id.iv_title_logo);

        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);

        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanView = findViewById(R.id.tv_add_bean);
    }

    private void setListeners() {
        //设置点击事件，避免误点整个弹窗的区域
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //关闭按钮
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog hides before the listener runs. The listener gets a fixed decoded
                // string rather than a button label.
                hide();
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //点击奖励
        btnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttonClickListener != null) {
                    // Passes the button's current text, which bind took from the bean. Listeners
                    // tell the two buttons apart by that label.
                    buttonClickListener.onButtonClick(btnView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //点击领取 (看广告领取xx)
        subBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClick(subBtnView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void show() {
        setVisibility(VISIBLE);
    }


    /**
     * Clearing bannerLoaded and loadedScene lets the next bind request a banner even for the same
     * position. bannerLoading is left alone, so a request still in flight keeps blocking new ones
     * until its callback fires.
     */
    public void hide() {
        bannerLoaded = false;
        loadedScene = "";
        setVisibility(GONE);
        stopAnimations();
        //取消注册的弹窗倒计时消息
        countdownHandler.removeMessages(1);
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 处理返回按钮事件
     *
     * @return true 表示拦截事件, false 表示不关心
     */
    public boolean handleBackPress() {
        // When hidden, the method returns false so the back press goes elsewhere. When visible it
        // always consumes the press, and closes only if canClose is set.
        if (this.getVisibility() != VISIBLE) {
            return false;
        }
        if (canClose) {
            //true表示移除并关闭业务处理
            hide();
        }
        return true;
    }


    /**
     * Cancels only the animations that exist and are running. The instances are kept so
     * startRotation and startPulse can reuse them.
     */
    private void stopAnimations() {
        if (spinAnimation != null && spinAnimation.hasStarted()) {
            spinAnimation.cancel();
        }
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
    }

    /**
     * The insertion is posted to the content view's queue. Layout params of MATCH_PARENT let the
     * shadow cover the whole screen, and bringToFront draws the dialog above siblings added
     * earlier.
     */
    public void attachTo(final Activity activity) {
        final View contentView = activity.findViewById(android.R.id.content);
        final String tag = getClass().getName();
        if (contentView instanceof ViewGroup) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    // If this same instance is already attached, nothing is done. Another instance
                    // with the class-name tag is removed first, so only one dialog exists per
                    // Activity.
                    AdDialogView _this = (AdDialogView) contentView.findViewWithTag(tag);
                    if (_this != null) {
                        if (_this == AdDialogView.this) {
                            return;
                        }
                        //移除上次添加的视图
                        ((ViewGroup) contentView).removeView(_this);
                    }
                    //打一次tag，用于上次判断，避免重复添加
                    setTag(tag);
                    //添加当前视图
                    ((ViewGroup) contentView).addView(AdDialogView.this, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    bringToFront();
                }
            });
        }
    }

    /**
     * Public entry for requesting a banner without a full bind; it follows the same legacy-mode
     * and duplicate-request rules.
     */
    public void loadBanner(String scene) {
        loadBannerAd(scene);
    }

    /**
     * Every setter handles both the filled and the empty case, so rebinding hides views whose
     * fields are now empty. setBtnBackground is the exception: with an empty color it keeps the
     * previous background.
     */
    public void bind(final AdDialogBean adDialogBean, final ButtonClickListener buttonClickListener) {
        this.adDialogBean = adDialogBean;
        this.buttonClickListener = buttonClickListener;

        //标题图标
        setTitleLogo(adDialogBean.getTitleLogo());
        //设置里面的动画
        setBgAnimation(adDialogBean.getTitleLogoAnim());
        //标题
        setTitle(adDialogBean.getTitle());
        //副标题
        setSubTitle(adDialogBean.getSubTitle());
        //额外奖励金币
        setAddBean(adDialogBean.getAddGold());
        //当前卡片
        setBeanAndCash(adDialogBean.getCurrentGold(), adDialogBean.getCurrentGoldToMoney());
        //按钮：开启奖励
        setBtnText(adDialogBean.getBtnTopText());
        setBtnBackground(adDialogBean.getBtnTopColor());
        setTagText(adDialogBean.getBtnTopTagText());
        //按钮：看广告领取xx
        setSubBtnText(adDialogBean.getBtnBottomText());
        //加载广告
        loadBannerAd(adDialogBean.getAdPosition());

        setCloseButton(adDialogBean.getCanClose(), adDialogBean.getDelayCloseSecond());

        show();
    }

    private void setTitleLogo(String logoUrl) {
        if (!TextUtils.isEmpty(logoUrl)) {
            MediaLoader.loadImage(context, titleLogoView, logoUrl);
            titleLogoView.setVisibility(VISIBLE);
        } else {
            titleLogoView.setVisibility(GONE);
        }
    }

    /**
     * A value of 1 shows and spins the ring image. Any other value stops the animations, clears
     * the image animation and drops spinAnimation, so the next startRotation builds a fresh one.
     * stopAnimations also cancels the tag pulse; setTagText, which bind calls later, restarts it
     * when a tag is present.
     */
    private void setBgAnimation(int logoAnim) {
        if (logoAnim == 1) {
            bgImage.setVisibility(VISIBLE);
            startRotation(bgImage);
        } else {
            stopAnimations();
            if (spinAnimation != null) {
                bgImage.clearAnimation();
                spinAnimation = null;
            }
            bgImage.setVisibility(GONE);
        }
    }


    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    private void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subtitleView.setText(subTitle);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);

        }
    }

    /**
     * Shown only for a positive amount. The text is a decoded prefix followed by the number.
     */
    private void setAddBean(int addBean) {
        if (addBean > 0) {
            addBeanView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + addBean);
            addBeanLayout.setVisibility(View.VISIBLE);
        } else {
            addBeanLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds gold count + separator + cash + suffix, then colors only the trailing cash part with
     * 0xFFFFEF00. The span starts at text.length() - cashStr.length(); for example, with a 20-char
     * text and a 6-char cashStr it covers 14..20. A gold count of 0 or less hides the row.
     */
    private void setBeanAndCash(int goldNum, String cashNum) {
        if (goldNum > 0) {
            String cashStr = cashNum + StringDecoder.decode(new byte[]{}, new byte[]{});
            String text = goldNum + StringDecoder.decode(new byte[]{}, new byte[]{}) + cashStr;
            SpannableString ss = new SpannableString(text);
            ForegroundColorSpan fontSpan = new ForegroundColorSpan(0xFFFFEF00);
            ss.setSpan(fontSpan, text.length() - cashStr.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanAndCashView.setText(ss);
            beanAndCashLayout.setVisibility(View.VISIBLE);
        } else {
            beanAndCashLayout.setVisibility(View.GONE);
        }
    }

    private void setBtnText(String btnText) {
        if (!TextUtils.isEmpty(btnText)) {
            btnView.setText(btnText);
            btnView.setVisibility(View.VISIBLE);
        } else {
            btnView.setVisibility(View.GONE);
        }
    }

    private void setTagText(String btnTopTagText) {
        if (!TextUtils.isEmpty(btnTopTagText)) {
            tagView.setText(btnTopTagText);
            tagView.setVisibility(VISIBLE);
            startPulse(tagView);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot parse, and nothing here
     * catches it, so the bean must carry valid color strings.
     */
    private void setBtnBackground(String colors) {
        if (TextUtils.isEmpty(colors)){
            return;
        }
        // Input containing the separator becomes a left-to-right gradient with 21dp corners, one
        // stop per piece. A single color sets a plain background without rounded corners.
        if (colors.contains(StringDecoder.decode(new byte[]{-30}, new byte[]{}))) {
            //多个颜色时使用渐变背景
            String[] array = colors.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int[] colors1 = new int[array.length];
            for (int i = 0; i < array.length; i++) {
                colors1[i] = Color.parseColor(array[i]);
            }
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors1);
            gradientDrawable.setCornerRadius(SizeUtils.dp2px(21));
            btnView.setBackground(gradientDrawable);
        } else {
            int c = Color.parseColor(colors);
            btnView.setBackgroundColor(c);
        }
    }

    private void setSubBtnText(String btnBottomText) {
        if (!TextUtils.isEmpty(btnBottomText)) {
            subBtnView.setText(btnBottomText);
            subBtnView.setVisibility(View.VISIBLE);
        } else {
            subBtnView.setVisibility(View.GONE);
        }
    }

    /**
     * Example: (1, 5) hides the close view and starts a 5-second countdown. (1, 0) shows the close
     * view at once. Any canClose other than 1 hides it, and back presses are then consumed without
     * closing.
     */
    private void setCloseButton(int canClose, int delayCloseSecond) {
        this.canClose = canClose == 1;
        if (this.canClose && delayCloseSecond > 0) {
            this.canClose = false;
            startCountdown(delayCloseSecond);
        }
        if (this.canClose) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
    }

    //请求广告
    private void loadBannerAd(final String adPosition) {

        // In legacy mode the banner container is left untouched and no request is made.
        if (ConfigManager.getInstance().isLegacyMode()) {
            return;
        }

        // The container is made visible before the duplicate check, so an early return keeps the
        // existing banner showing.
        bannerContainer.setVisibility(VISIBLE);
        if ((bannerLoaded && loadedScene.equals(adPosition)) || bannerLoading) {
            //避免频繁刷新弹窗导致重复请求广告
            return;
        }
        if (TextUtils.isEmpty(adPosition)) {
            bannerContainer.setVisibility(GONE);
            return;
        }
        // Clears the old banner and collapses the container to height 0. onAdLoaded sets it back
        // to WRAP_CONTENT.
        bannerContainer.removeAllViewsInLayout();
        final ViewGroup.LayoutParams lp = bannerContainer.getLayoutParams();
        lp.height = 0;
        AdWorker adWorker = adWorkers.get(adPosition);
        if (adWorker == null) {
            AdWorkerParams adWorkerParam = new AdWorkerParams();
            adWorkerParam.setBannerContainer(bannerContainer);
            // The constructor's context is cast to Activity here and in the callbacks, so the view
            // must be created with an Activity context or a ClassCastException follows.
            adWorker = new AdWorker((Activity) context, new SceneAdRequest(adPosition), adWorkerParam, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // The worker is shown into bannerContainer, which was handed to it through
                    // AdWorkerParams. The position is then recorded so repeated binds for it
                    // return early.
                    if (adWorkers != null && adWorkers.get(adPosition) != null) {
                        adWorkers.get(adPosition).show((Activity) context);
                        bannerLoaded = true;
                        loadedScene = adPosition;
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        bannerLoading = false;
                    }
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdFailed(String s) {
                    // Clearing the flag lets the next call retry. bannerLoaded stays false, so the
                    // same position is not treated as loaded.
                    bannerLoading = false;
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                }


                @Override
                public void onAdClicked() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowed() {
                    bannerLoading = false;
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowFailed() {
                    bannerLoading = false;
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClosed() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onSkippedVideo() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoFinish() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onStimulateSuccess() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onRewardFinish() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            if (adWorkers != null) {
                adWorkers.put(adPosition, adWorker);
            }
        }
        adWorker.load();
        // The flag is set after load, so any further call returns early until a callback clears
        // it.
        bannerLoading = true;
    }

    /**
     * Built once: a linear full turn every 2000 ms about the view's center, repeated forever. It
     * restarts only if it has not started or has ended.
     */
    private void startRotation(View view) {
        if (spinAnimation == null) {
            spinAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            spinAnimation.setInterpolator(lin);
            spinAnimation.setDuration(2000); //设置动画持续周期
            spinAnimation.setRepeatCount(-1); //设置重复次数
            spinAnimation.setFillAfter(true);
            spinAnimation.setStartOffset(10);//执行前的等待时间
            view.setAnimation(spinAnimation);
        }
        if (!spinAnimation.hasStarted() || spinAnimation.hasEnded()) {
            spinAnimation.start();
        }
    }


    /**
     * Built once with infinite repeat and a 100 ms start delay. The condition starts it unless it
     * is both started and running.
     */
    private void startPulse(View view) {
        if (pulseAnimator == null) {
            pulseAnimator = createPulseAnimator(view);
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            //定义脉冲动画的初始延迟
            pulseAnimator.setStartDelay(100);
        }
        //判断动画是否未启动，或者动画不是在运行状态，是就执行动画
        if (!pulseAnimator.isStarted() || !pulseAnimator.isRunning()) {
            pulseAnimator.start();
        }
    }

    /**
     * 创建小气泡变大变小动画
     */
    private ObjectAnimator createPulseAnimator(View view) {

        // With the 1000 ms duration: scale stays 1 for 0–300 ms, grows linearly to 1.15 by 700 ms,
        // then returns to 1 at 1000 ms, and repeats.
        Keyframe in0 = Keyframe.ofFloat(0f, 1f);
        //前30%保持原大小，30%~70%放大到1.15倍，最后30%缩小回原来的大小
        Keyframe in1 = Keyframe.ofFloat(0.3f, 1f);
        in1.setInterpolator(new LinearInterpolator());
        Keyframe out0 = Keyframe.ofFloat(0.7f, 1.15f);
        out0.setInterpolator(new LinearInterpolator());
        Keyframe out1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder inOut0 = PropertyValuesHolder.ofKeyframe(View.SCALE_X, in0, in1, out0, out1);
        PropertyValuesHolder inOut1 = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, in0, in1, out0, out1);

        //旋转角度保持为0
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(1f, 0));

        // The pivot at x 0 and 20dp down makes the tag grow from its left edge instead of its
        // center.
        view.setPivotX(0);
        view.setPivotY(SizeUtils.dp2px(20));

        return ObjectAnimator.ofPropertyValuesHolder(view, inOut0, inOut1, rotate).setDuration(1000);
    }

    /**
     * Receives the label of the clicked button, or a fixed decoded string when the close view is
     * tapped.
     */
    public interface ButtonClickListener {
        void onButtonClick(String msg);
    }


}
