/*
 * Emulates coloured system bars on KitKat by adding plain views over the translucent status and
 * navigation bar areas of the activity's decor view. The constructor detects which bars are
 * translucent from the theme and the window flags and measures them through a SystemBarConfig. It
 * then adds a hidden tint view for each translucent bar, which the setters later show, colour or
 * fade. SystemBarConfig reads bar sizes from system dimension resources and the display metrics.
 * Its nav-bar detection can be overridden by a value that the static initializer obtains once
 * through reflection.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

/**
 * 简洁的一体化系统ui实现
 */
public class SystemBarTint {
    /**
     * Black at alpha 0x99 (153 of 255), the first background of both tint views.
     */
    public static final int DEFAULT_TINT_COLOR = 0x99000000;
    /**
     * Read once per process. It is null when the lookup fails or below KitKat, and then
     * hasNavBarFlag uses the resource value unchanged.
     */
    private static String reflectedValue;

    // reads a value through a reflected static method
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Looks up a class and a static one-String method by decoded names, makes the
                // method accessible and calls it with a decoded argument. Any Throwable, including
                // a missing class or method, leaves the value null.
                Class targetClass = Class
                        .forName(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                Method declaredMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        String.class);
                declaredMethod.setAccessible(true);
                reflectedValue = (String) declaredMethod.invoke(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } catch (Throwable e) {
                reflectedValue = null;
            }
        }
    }

    private final SystemBarConfig config;
    private boolean hasTranslucentStatus;
    private boolean hasTranslucentNav;

    private View statusBarView;
    private View navBarView;

    private boolean topBarEnabled;
    private boolean bottomBarEnabled;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarTint(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                // The theme attributes give the first answer; the window flags below can only turn
                // either one on, never off.
                hasTranslucentStatus = a.getBoolean(0, false);
                hasTranslucentNav = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                hasTranslucentStatus = true;
            }
            final int bits2 = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits2) != 0) {
                hasTranslucentNav = true;
            }
        }

        // The config must exist before any view is added, since the views take their sizes from
        // it.
        config = new SystemBarConfig(activity, hasTranslucentStatus, hasTranslucentNav);
        if (!config.hasNavBar()) {
            // Without a nav bar there is nothing to tint at the bottom, so no bottom view is
            // created and every bottom setter does nothing.
            hasTranslucentNav = false;
        }

        // A tint view exists only for a translucent bar. Every setter checks the same flag before
        // touching statusBarView or navBarView, which stay null otherwise.
        if (hasTranslucentStatus) {
            addTopBarView(activity, decorViewGroup);
        }
        if (hasTranslucentNav) {
            addBottomBarView(activity, decorViewGroup);
        }
    }

    /**
     * 设置状态栏的显示状态
     */
    public void setTopBarVisible(boolean enabled) {
        // The flag is recorded even when there is no view, so isTopBarVisible reports the
        // requested state rather than what is shown.
        topBarEnabled = enabled;
        if (hasTranslucentStatus) {
            statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置导航栏的显示状态
     */
    public void setBottomBarVisible(boolean enabled) {
        // Recorded even without a view, as for the top bar.
        bottomBarEnabled = enabled;
        if (hasTranslucentNav) {
            navBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置所有的状态栏和导航栏一样的颜色，只支持19以上
     */
    public void setStatusBarColor(int color) {
        // Tints both bars; setNavBarColor does exactly the same.
        setTopBarColor(color);
        setBottomBarColor(color);
    }

    /**
     * 使状态栏和导航栏一样的颜色，只支持19以上
     */
    public void setNavBarColor(int color) {
        setTopBarColor(color);
        setBottomBarColor(color);
    }

    /**
     * 设置所有的状态栏和导航栏一样的颜色，只支持19以上
     */
    public void setStatusBarDrawable(Drawable drawable) {
        setTopBarDrawable(drawable);
        setBottomBarDrawable(drawable);
    }

    /**
     * 设置所有的状态栏和导航栏一样的透明度，只支持19以上
     */
    public void setStatusBarAlpha(float alpha) {
        setTopBarAlpha(alpha);
        setBottomBarAlpha(alpha);
    }

    /**
     * 使上导航栏颜色
     */
    public void setTopBarColor(int color) {
        if (hasTranslucentStatus) {
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * 使上导航栏颜色
     */
    public void setTopBarResource(int res) {
        if (hasTranslucentStatus) {
            statusBarView.setBackgroundResource(res);
        }
    }

    /**
     * 使上导航栏颜色
     */
    public void setTopBarDrawable(Drawable drawable) {
        if (hasTranslucentStatus) {
            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 使上导航栏透明度
     */
    public void setTopBarAlpha(float alpha) {
        // View.setAlpha exists only from Honeycomb, so earlier versions skip the call.
        if (hasTranslucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarView.setAlpha(alpha);
        }
    }

    /**
     * 使导航栏一样的颜色
     */
    public void setBottomBarColor(int color) {
        if (hasTranslucentNav) {
            navBarView.setBackgroundColor(color);
        }
    }

    /**
     * 使导航栏一样的颜色
     */
    public void setBottomBarResource(int res) {
        if (hasTranslucentNav) {
            navBarView.setBackgroundResource(res);
        }
    }

    /**
     * 使导航栏一样的颜色
     */
    public void setBottomBarDrawable(Drawable drawable) {
        if (hasTranslucentNav) {
            navBarView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 使导航栏透明度
     */
    public void setBottomBarAlpha(float alpha) {
        if (hasTranslucentNav && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarView.setAlpha(alpha);
        }
    }

    /**
     * 获取配置 SystemBarConfig
     */
    public SystemBarConfig getConfig() {
        return config;
    }

    /**
     * 是否支持，顶部状态栏的显示设置
     */
    public boolean isTopBarVisible() {
        return topBarEnabled;
    }

    /**
     * 是否支持，底部导航栏的显示设置
     */
    public boolean isBottomBarVisible() {
        return bottomBarEnabled;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void addTopBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        // Full width and status-bar height, pinned to the top edge of the decor frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // When the nav bar sits on the right (isTablet false: landscape with a smallest width
        // under 600 dp), this right margin keeps the status tint from covering the nav tint view.
        if (hasTranslucentNav && !config.isTablet()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void addBottomBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        // isTablet is also true in portrait, so this branch gives the bottom-edge layout: full
        // width, nav-bar height. The other branch puts the view on the right edge: full height,
        // nav-bar width.
        if (config.isTablet()) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(config.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
        // Starts hidden like the top view; setBottomBarVisible(true) shows it.
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    /**
     * 配置类
     */
    public static class SystemBarConfig {
        private static final String RESERVED_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String PORTRAIT_NAV_BAR = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String LANDSCAPE_NAV_BAR = StringDecoder.decode(new byte[]{},
                new byte[]{});
        private static final String NAV_BAR_WIDTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String SHOW_NAV_BAR = StringDecoder.decode(new byte[]{}, new byte[]{});

        private final boolean isPortrait;
        private final float smallestWidthDp;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean hasNavBar;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean translucentStatus;
        private final boolean translucentNav;

        private SystemBarConfig(Activity activity, boolean translucentStatus, boolean traslucentNav) {
            Resources res = activity.getResources();
            // isPortrait must be set before getNavBarHeight runs, because that method picks the
            // portrait or landscape resource by it.
            isPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = getSmallestWidthDp(activity);
            statusBarHeight = getDimenByName(res,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionBarHeight = getActionBarHeight(activity);
            navBarHeight = getNavBarHeight(activity);
            navBarWidth = getNavBarWidth(activity);
            // A device counts as having a nav bar only when the nav bar height resolves to a
            // positive size.
            hasNavBar = (navBarHeight > 0);
            this.translucentStatus = translucentStatus;
            this.translucentNav = traslucentNav;
        }

        private int getActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                // Converts the theme's action bar size from its packed dimension form to pixels
                // using the display density. Below ICS the result stays 0.
                result = TypedValue.complexToDimensionPixelSize(
                        tv.data, context.getResources().getDisplayMetrics());
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int getNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasNavBarFlag(context)) {
                    // The nav bar height differs by orientation, so the resource name is chosen by
                    // isPortrait.
                    final String navBarResName = isPortrait ? PORTRAIT_NAV_BAR : LANDSCAPE_NAV_BAR;
                    result = getDimenByName(res, navBarResName);
                }
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int getNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasNavBarFlag(context)) {
                    // Width used when the nav bar stands vertically on the right edge.
                    result = getDimenByName(res, NAV_BAR_WIDTH);
                }
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean hasNavBarFlag(Context context) {
            final int resourceId = context.getResources().getIdentifier(SHOW_NAV_BAR,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getIdentifier returns 0 when the resource is not defined. In that case the lack of a
            // hardware menu key is taken to mean on-screen navigation.
            if (resourceId != 0) {
                boolean hasNav = context.getResources().getBoolean(resourceId);
                // the reflected value can force the result either way
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{})
                        .equals(reflectedValue)) {
                    return false;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(reflectedValue)) {
                    return true;
                } else {
                    // Neither forced value matched, including when reflectedValue is null, so the
                    // system resource decides.
                    return hasNav;
                }
            } else {
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        }

        private int getDimenByName(Resources res, String name) {
            final int resourceId = res.getIdentifier(name,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            // A missing resource gives 0 instead of throwing, and callers read 0 as no such bar.
            return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
        }

        /**
         * Should be run in activity because it gets Display metrics
         */
        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Real metrics include the areas covered by system bars, so the size is the full
                // physical screen.
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }

            // Pixels divided by density give dp, and the smaller side does not depend on
            // orientation. For example, 1080×1920 at density 3 gives min(360, 640) = 360 dp.
            return Math.min(metrics.widthPixels / metrics.density, metrics.heightPixels / metrics.density);
        }

        /**
         * True when the smallest width is at least 600dp or the device is in portrait.
         */
        public boolean isTablet() {
            // 0x258 is 600 dp. A 360 dp screen returns true in portrait and false in landscape,
            // and the tint views treat true as a nav bar along the bottom edge.
            return smallestWidthDp >= 0x258 || isPortrait;
        }

        /**
         * Get the height of the system status bar.
         *
         * @return The height of the status bar (in pixels).
         */
        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        /**
         * Get the height of the action bar.
         *
         * @return The height of the action bar (in pixels).
         */
        public int getActionBarHeight() {
            return actionBarHeight;
        }

        /**
         * Does this device have a system nav bar?
         *
         * @return True if this device uses soft key navigation.
         */
        public boolean hasNavBar() {
            return hasNavBar;
        }

        /**
         * Get the height of the system navigation bar.
         *
         * @return The height of the navigation bar (in pixels). If the device does not have
         * soft navigation keys, this will always return 0.
         */
        public int getNavBarHeight() {
            return navBarHeight;
        }

        /**
         * Get the width of the system navigation bar when it is placed vertically on the screen.
         *
         * @return The width of the navigation bar (in pixels). If the device does not have
         * soft navigation keys, this will always return 0.
         */
        public int getNavBarWidth() {
            return navBarWidth;
        }

        /**
         * Get the layout inset for any system UI that appears at the top of the screen.
         *
         * @param withActionBar True to include the height of the action bar, false otherwise.
         * @return The layout inset (in pixels).
         */
        public int getTopInset(boolean withActionBar) {
            // Example: with a translucent status bar of 72 px and an action bar of 168 px, the
            // result is 240 with the action bar and 72 without. A non-translucent status bar adds
            // 0.
            return (translucentStatus ? statusBarHeight : 0) + (withActionBar ? actionBarHeight : 0);
        }

        /**
         * Get the layout inset for any nav bar that appears at the bottom of the screen.
         *
         * @return The layout inset (in pixels).
         */
        public int getNavBarHeightIfTablet() {
            // At most one of this and getNavBarWidthIfPhone is non-zero, since they test isTablet
            // in opposite senses. Both are 0 when the nav bar is not translucent.
            return translucentNav && isTablet() ? navBarHeight : 0;
        }

        public int getNavBarWidthIfPhone() {
            return translucentNav && !isTablet() ? navBarWidth : 0;
        }
    }
}
