/*
 * Provides a static facade for status-bar and window styling that forwards each call one-to-one to
 * StatusBarUtils2 and keeps no state of its own. Callers pass an Activity, Window, View or
 * Resources, and the matching StatusBarUtils2 method does the work. Behaviour, call-order needs
 * and failure cases are therefore whatever that class defines. The two height getters return the
 * delegate's value unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtil {

    /**
     * 应用半透明状态栏
     */
    public static void applyStatusBar(Activity activity) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Only forwards the activity. Nothing is checked or changed here before or after the call.
        StatusBarUtils2.setTranslucentStatus(activity);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393052L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void applyStatusBarMode(Activity activity, boolean lightMode) {
        final long currentTimeMillis = System.currentTimeMillis();
        // lightMode goes to setStatusBarOverlay as is; this wrapper does not interpret it.
        StatusBarUtils2.setStatusBarOverlay(activity, lightMode);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393052L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Resources res) {
        final long currentTimeMillis = System.currentTimeMillis();
        // The height comes straight from StatusBarUtils2 for the given Resources, in whatever unit
        // that method returns.
        int dd = StatusBarUtils2.getStatusBarHeight(res);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393052L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return dd;
    }

    public static int getNavigationBarHeight(Resources res) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Returns the value of StatusBarUtils2.getStatusBarHeightCompat for these resources. No
        // other lookup happens in this class.
        int dd = StatusBarUtils2.getStatusBarHeightCompat(res);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393052L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return dd;
    }

    /**
     * 应用顶部状态栏背景颜色
     */
    public static void applyStatusBarColor(Activity activity, boolean lightMode, int color, int alpha) {
        final long currentTimeMillis = System.currentTimeMillis();
        // color and alpha are passed through without range checks. Any clamping or combining of
        // the two happens in applyStatusBarStyle.
        StatusBarUtils2.applyStatusBarStyle(activity, lightMode, color, alpha);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393052L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 清除顶部状态栏背景颜色
     */
    public static void clearStatusBar(Activity activity) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Clearing is done entirely by delegating to setLightStatusBar. No other state is reset
        // here.
        StatusBarUtils2.setLightStatusBar(activity);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393052L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 让视图适配顶部状态栏
     *
     */
    public static void applyViewPadding(Context context, View view) {
        final long currentTimeMillis = System.currentTimeMillis();
        // The context and view go to fitViewToStatusBar together. This class does not touch the
        // view's padding itself.
        StatusBarUtils2.fitViewToStatusBar(context, view);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393052L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 应用全屏
     *
     */
    public static void applyWindowFlags(Window window) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Only a Window is needed, so this can be called from code that holds a Window but no
        // Activity.
        StatusBarUtils2.setFullScreenFlag(window);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393052L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
