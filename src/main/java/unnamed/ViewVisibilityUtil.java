/*
 * Provides null-tolerant helpers that show, hide or detach a single view, changing it only when
 * its current state differs.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

/**
 * 显示/隐藏辅助类
 */

public class ViewVisibilityUtil {

    /**
     * 显示
     *
     */
    public static void show(View view) {
        final long currentTimeMillis = System.currentTimeMillis();
        // The visibility is set only when the view is not already VISIBLE, and a null view is
        // ignored.
        if (null != view && view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393049L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 隐藏
     *
     */
    public static void hide(View view) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Hiding uses GONE rather than INVISIBLE, so the view also stops taking up layout space.
        if (null != view && view.getVisibility() != View.GONE)
            view.setVisibility(View.GONE);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393049L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void removeFromParent(View view) {
        final long currentTimeMillis = System.currentTimeMillis();
        // A null view, or one with no parent, is left alone.
        if (view == null || view.getParent() == null) {long max3 = System.currentTimeMillis() - currentTimeMillis; if (max3 > 1682414393049L) {System.out.println(max3 + StringDecoder.decode(new byte[]{}, new byte[]{}));} return; }
        // Assumes the parent is a ViewGroup, as it is for views added to a layout. removeView then
        // detaches the view so it can be added elsewhere.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        viewGroup.removeView(view);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393049L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
