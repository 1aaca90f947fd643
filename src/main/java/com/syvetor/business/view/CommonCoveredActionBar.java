/*
 * Draws an action bar that sits over page content, starts fully transparent and fades in as the
 * page scrolls. A host first calls bind to give a title and an ActionBarCallback. It then calls
 * applyConfig with a JSON object that sets this bar's visibility against the host's own bar, its
 * style, title color, background and fade distance. bind must come first because applyConfig and
 * applyStyle call the callback. The host then passes scroll offsets to onScroll, which sets alpha
 * from mThreshold and, when auto handling is on, changes the status bar mode through the callback.
 * mDarkMode, mAutoDeal, mThreshold and mAlpha are the state these steps share.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.ViewVisibilityUtil;

/**
 * 通用覆盖式ActionBar
 */
public class CommonCoveredActionBar extends FrameLayout {

    private ImageView ivBg;
    private TextView tvTitle;
    private View vStatusBar;
    private RelativeLayout rlContent;
    private ImageView ivBack;
    /**
     * Last alpha computed by onScroll, kept so refreshScrollState can reapply the status bar mode
     * without a new scroll offset.
     */
    private float mAlpha;
    private boolean mDarkMode;
    /**
     * Set only by applyStyle; when true, doAutoDeal changes the status bar mode as alpha crosses
     * 0.6.
     */
    private boolean mAutoDeal;//自动处理滑动事件
    /**
     * Scroll distance in pixels over which alpha goes from 0 to 1. It is 200 by default and is
     * replaced only by a positive difference in applyConfig, so it is never zero in onScroll.
     */
    private int mThreshold;
    /**
     * Total bar height in pixels: the dimension that also sizes vStatusBar, plus the bar's own
     * height resource. It is used for the threshold and for sizing the background image.
     */
    private int mActionBarHeight;
    private ActionBarCallback mCallback;
    private LinearLayout llMenuContainer;

    public LinearLayout getMenuContainer() {
        return llMenuContainer;
    }

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        rlContent = findViewById(R.id.rl_content);
        ivBg = findViewById(R.id.iv_bg);
        vStatusBar = findViewById(R.id.view_status_bar);
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        llMenuContainer = findViewById(R.id.ll_menu_container);
        DeviceInfo.fitViewHeightToReflectedDimension(AppHelper.getApplication(), vStatusBar);
        // The bar starts invisible and only appears once onScroll raises alpha.
        setAlpha(0f);
        mThreshold = 200;
        mActionBarHeight = DeviceInfo.getReflectedDimension(getContext()) + getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }

    /**
     * 设置标题
     *
     * @param title 标题文本
     */
    private void setTitle(String title) {
        // Null or empty titles are ignored, so a title set by bind survives an applyConfig that
        // gives none.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * 设置标题颜色
     *
     * @param color 字体颜色
     */
    private void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * 返回事件监听
     *
     * @param listener 事件监听
     */
    public void setBackClickListener(OnClickListener listener) {
        if (null != ivBack) {
            ivBack.setOnClickListener(listener);
        }
    }

    /**
     * 显示返回按键
     */
    public void showBackButton() {
        ViewVisibilityUtil.show(ivBack);
    }

    /**
     * 隐藏返回按钮
     */
    private void hideBackButton() {
        ViewVisibilityUtil.hide(ivBack);
    }

    /**
     * 设置背景色
     *
     * @param color 颜色
     */
    private void setBarBackgroundColor(int color) {
        rlContent.setBackgroundColor(color);
    }

    /***
     * 加载背景图片
     *
     * @param path 图片路径
     */
    private void loadBackgroundImage(String path) {
        // The image view is stretched to mActionBarHeight so the picture covers the status bar
        // spacer as well as the bar itself.
        ivBg.getLayoutParams().height = mActionBarHeight;
        Glide.with(getContext())
                .load(path)
                .into(ivBg);
        ivBg.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定事件
     *
     * @param title    标题
     * @param callback 回调
     */
    public void bind(String title, ActionBarCallback callback) {
        setTitle(title);
        this.mCallback = callback;
    }


    /**
     * 应用配置
     *
     * @param data 配置数据
     */
    public void applyConfig(JSONObject data) {
        // All fields are read with opt methods, so missing keys fall back to defaults: show 0,
        // titleColor 0, bgColor opaque white, style 1 and trigger height 0.
        int show = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int titleColor = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        int bgColor = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0xFFFFFFFF);
        String bgImage = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int style = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        // The configured height goes through DisplayUtils.dp2px. If the result is 600 px and
        // mActionBarHeight is 180 px, mThreshold becomes 420, and the bar turns fully opaque after
        // 420 px of scroll.
        int triggerHeight = DisplayUtils.dp2px(data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        if (triggerHeight - mActionBarHeight > 0) {
            mThreshold = triggerHeight - mActionBarHeight;
        }
        // show 1 hides the host's own bar and shows this one with the configured style. show 2
        // sets the host bar background to 0, which is fully transparent in ARGB, and hides this
        // one. Any other value just hides this one.
        switch (show) {
            case 1:
                mCallback.setActionBarVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                applyStyle(style);
                break;
            case 2:
                mCallback.setActionBarBackgroundColor(0);
                this.setVisibility(View.GONE);
                break;
            default:
                this.setVisibility(View.GONE);
                break;
        }
        // Title, color and background are applied whatever show is, so a hidden bar still holds
        // them.
        setTitle(title);
        // A titleColor of 0 leaves in place the color set by applyStyle or earlier calls.
        if (0 != titleColor) {
            setTitleColor(titleColor);
        }
        // A background image takes precedence; bgColor is used only when no image path is given.
        if (TextUtils.isEmpty(bgImage)) {
            setBarBackgroundColor(bgColor);
        } else {
            loadBackgroundImage(bgImage);
        }
    }

    /**
     * 应用样式
     *
     * @param style 样式
     */
    private void applyStyle(int style) {
        // Stays false for styles 1 and 4, which get the color_222222 title and the other back
        // icon.
        boolean backButtonDarkMode = false;
        // Style 2 means mDarkMode false, auto off, white title. Style 3 means mDarkMode true, auto
        // on, white title. Style 4 means mDarkMode true, auto off, color_222222 title. Style 1 and
        // any other value mean mDarkMode false, auto on, color_222222 title.
        switch (style) {
            case 2:
                mDarkMode = false;
                mAutoDeal = false;
                backButtonDarkMode = true;
                break;
            case 3:
                mDarkMode = true;
                mAutoDeal = true;
                backButtonDarkMode = true;
                break;
            case 4:
                mDarkMode = true;
                mAutoDeal = false;
                break;
            case 1:
            default:
                mDarkMode = false;
                mAutoDeal = true;
                break;
        }
        // The starting mode is the inverse of mDarkMode, the same value doAutoDeal picks while
        // alpha is 0.6 or below.
        mCallback.setStatusBarMode(!mDarkMode);
        setTitleColor(backButtonDarkMode ? 0xFFFFFFFF : getResources().getColor(R.color.color_222222));
        // The icon is swapped only when the back button is already visible, so showBackButton must
        // come before applyConfig for the icon to follow the style.
        if (ivBack.getVisibility() == View.VISIBLE) {
            ivBack.setImageResource(backButtonDarkMode ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }

    /**
     * scroll回调事件
     *
     * @param scrollY y轴偏移
     */
    public void onScroll(int scrollY) {
        // Alpha grows linearly and is not clamped here. With mThreshold 200, scrollY 150 gives
        // 0.75 and scrollY 400 gives 2.0.
        mAlpha = scrollY / (float) mThreshold;
        setAlpha(mAlpha);
        doAutoDeal(mAlpha);
    }

    private void doAutoDeal(float alpha) {
        // Does nothing when the chosen style turned auto handling off.
        if (mAutoDeal) {
            // At alpha 0.75 a dark-mode bar calls setStatusBarMode(true) and a light one false. At
            // 0.6 or below each gets the opposite value.
            if (mDarkMode) {
                if (alpha > 0.6f)
                    mCallback.setStatusBarMode(true);
                else
                    mCallback.setStatusBarMode(false);
            } else {
                if (alpha > 0.6f)
                    mCallback.setStatusBarMode(false);
                else
                    mCallback.setStatusBarMode(true);
            }
        }
    }

    /**
     * 刷新滑动状态
     */
    public void refreshScrollState() {
        // Reapplies the status bar mode for the stored alpha instead of computing it from a new
        // scroll position.
        doAutoDeal(mAlpha);
    }

    /**
     * actionBar回调事件
     */
    public interface ActionBarCallback {
        /**
         * 设置actionBar是否展示
         *
         * @param visibility 是否展示
         */
        void setActionBarVisibility(int visibility);

        /**
         * 设置状态栏模式
         *
         * @param newMode 状态模式
         */
        void setStatusBarMode(boolean newMode);

        /**
         * 设置actionBar背景色
         *
         * @param newColor 背景色
         */
        void setActionBarBackgroundColor(int newColor);
    }
}
