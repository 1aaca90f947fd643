/*
 * Static helpers that colour the status bar, toggle its light-icon flag and offset views by its
 * height across API levels. loadStatusBarHeight measures the height once and caches it in
 * statusBarHeight, and every margin, padding and height helper reaches it through
 * getStatusBarHeight. On Lollipop and later the window APIs are used directly. On KitKat the code
 * falls back to SystemBarTint, which draws a coloured view behind a translucent status bar.
 * Several view helpers catch and print exceptions instead of propagating them.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils {

    /**
     * Cached height in pixels. Zero means not yet known, so a measurement that gave no positive
     * value is retried on the next call.
     */
    private static int statusBarHeight = 0;

    public static void loadStatusBarHeight(Activity act) {
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            act.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // Once the window is laid out, the visible frame's top edge equals the status bar
            // height. Before that it can be 0, which triggers the resource lookup below.
            statusBarHeight = frame.top;
            if (statusBarHeight <= 0) {
                Resources res = act.getResources();
                int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                statusBarHeight = res.getDimensionPixelSize(resourceId);
            }
        }
    }

    public static int getStatusBarHeight(Activity act) {
        if (statusBarHeight <= 0) {
            loadStatusBarHeight(act);
        }
        return statusBarHeight;
    }

    public static void applyStatusBarStyle(Activity activity,
                                           boolean lightColor, int statusBarColor, int statusBarColor1) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // This call replaces every system UI flag, so any light-status-bar flag set earlier is
            // cleared here. Passing lightColor false therefore leaves the default icon style.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The light-icon flag exists only from M, so API 21–22 receive statusBarColor1 and
            // never get light-bar icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(statusBarColor);
                // Make the Status Bar icon to change
                if (lightColor) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(statusBarColor1);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat cannot set a bar colour directly. The window is made translucent first, so
            // SystemBarTint sees the flag and adds its tint view; any failure is ignored.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                SystemBarTint tintManager = new SystemBarTint(activity);
                tintManager.setTopBarVisible(true);
                tintManager.setStatusBarColor(statusBarColor1);
            } catch (Exception e) {

            }
        }
    }

    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = activity.getWindow().getDecorView();
            // OR-ing keeps all other visibility flags intact; clearLightStatusBar masks the same
            // bit out.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = activity.getWindow().getDecorView();
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static boolean isLightStatusBar(Activity activity) {
        boolean light = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = activity.getWindow().getDecorView();
            int systemUiVisibility = view.getSystemUiVisibility();
            // Always false below M, where the flag does not exist.
            light = ((systemUiVisibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return light;
    }

    public static void makeStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // No translucent flag is added here. SystemBarTint only has a tint view to hide if
                // the theme or window already made the status bar translucent.
                try {
                    SystemBarTint tintManager = new SystemBarTint(activity);
                    tintManager.setTopBarVisible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets the content's top margin to the status bar height.
     */
    public static void addStatusBarTopMarginToContent(Activity act) {
        // The margin is set, not added, so repeated calls leave the same value. The cast assumes
        // the first child of the content frame carries FrameLayout params, and a content view with
        // no children is skipped.
        int sbHeight = getStatusBarHeight(act);
        View contentView = act.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            View target = ((ViewGroup) contentView).getChildAt(0);
            if (target != null) {
                FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) target.getLayoutParams();
                fl.topMargin = sbHeight;
                target.setLayoutParams(fl);
            }
        }
    }

    public static <T extends ViewGroup.MarginLayoutParams> void applyStatusBarTopMargin(Activity act, View target) {
        try {
            int sbHeight = getStatusBarHeight(act);
            // If the params are not margin params, the ClassCastException is caught below. The
            // params object is changed in place.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            params.topMargin = sbHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyStatusBarTopPadding(Activity act, View target) {
        try {
            int sbHeight = getStatusBarHeight(act);
            // Only the top padding is replaced, so calling twice does not double it.
            target.setPadding(target.getPaddingLeft(), sbHeight, target.getPaddingRight(),
                    target.getPaddingBottom());
            target.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addStatusBarHeightToView(Activity act, View target) {
        setHeightWithStatusBar(act, target, 0);
    }

    public static void setHeightWithStatusBar(Activity act, View target, int normalHeight) {
        try {
            int sbHeight = getStatusBarHeight(act);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // Example: a normalHeight of 56 px with a 24 px status bar gives 80 px.
            // addStatusBarHeightToView passes 0, so that view becomes exactly the status bar
            // height. Null params throw and are caught.
            params.height = normalHeight + sbHeight;
            target.setLayoutParams(params);
            target.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * content Top Margin - status bar height
     */
    public static void removeStatusBarTopMarginFromContent(Activity act) {
        int sbHeight = getStatusBarHeight(act);
        View contentView = act.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            View target = ((ViewGroup) contentView).getChildAt(0);
            if (target != null) {
                FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) target.getLayoutParams();
                // Subtracts only when the margin is at least the bar height, so it never goes
                // negative. A margin of 72 with a height of 72 becomes 0, while a margin of 50 is
                // left unchanged.
                if (fl != null && fl.topMargin >= sbHeight) {
                    fl.topMargin = fl.topMargin - sbHeight;
                    target.setLayoutParams(fl);
                }
            }
        }
    }

    public static void setStatusBarColor2(Activity activity, int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // On Lollipop this colour shows only when the window draws system bar backgrounds,
                // as applyStatusBarStyle and makeStatusBarTransparent arrange.
                window.setStatusBarColor(statusBarColor);
            } else {
                try {
                    SystemBarTint tintManager = new SystemBarTint(activity);
                    tintManager.setTopBarVisible(true);
                    // setNavBarColor tints both the top and bottom views, so on KitKat the
                    // navigation bar gets the same colour.
                    tintManager.setNavBarColor(statusBarColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
