/*
 * Shrinks the activity's root content child so that it fits above the soft keyboard. The
 * constructor takes the first child of android.R.id.content, registers a global-layout listener on
 * it and keeps its FrameLayout layout params. On each layout pass adjustContentHeight compares the
 * window's visible frame height with the content view's measured height and rewrites that child's
 * height. removeLayoutListener detaches the listener, and after that no more adjustments happen.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardHeightAdjuster {
    private final FrameLayout contentView;

    private View contentChild;
    /**
     * Visible height applied on the last change; it starts at 0, so the first layout pass with a
     * non-zero height always adjusts.
     */
    private int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private FrameLayout.LayoutParams contentLayoutParams;

    /**
     * Requires the content view to be set already: a missing child causes a NullPointerException,
     * and non-FrameLayout types cause a ClassCastException.
     */
    public KeyboardHeightAdjuster(Activity activity) {
        contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = contentView.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long start = System.currentTimeMillis();
                adjustContentHeight();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1682414393046L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustContentHeight() {
        long start = System.currentTimeMillis();
        int visibleHeight = computeVisibleHeight();

        // Returning early on an unchanged height matters because requestLayout below triggers
        // another layout pass, which would otherwise adjust again without end.
        if (visibleHeight == lastVisibleHeight) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1682414393047L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        int measuredHeight = contentView.getMeasuredHeight();
        int effectHeight = measuredHeight - visibleHeight;

        // The hidden part counts as a keyboard only if it exceeds a quarter of the measured
        // height. Example: measured 2000, visible 1200 gives 800 > 500, so the height becomes
        // 1200, plus the status bar height on API 19 and later. Visible 1900 gives 100, so the
        // height returns to 2000.
        if (effectHeight > (measuredHeight / 4)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                contentLayoutParams.height = (measuredHeight - effectHeight) + StatusBarUtil.getStatusBarHeight(contentView.getResources());
            } else {
                contentLayoutParams.height = measuredHeight - effectHeight;
            }
        } else {
            contentLayoutParams.height = measuredHeight;
        }
        contentChild.requestLayout();
        // Stored only after the params change, so a later pass with the same visible height
        // returns early.
        lastVisibleHeight = visibleHeight;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int computeVisibleHeight() {
        long start = System.currentTimeMillis();
        Rect rect = new Rect();
        contentChild.getWindowVisibleDisplayFrame(rect);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (rect.bottom - rect.top);
    }

    /**
     * After the first call layoutListener is null, so later calls do nothing.
     * removeOnGlobalLayoutListener itself needs API 16 or later.
     */
    public void removeLayoutListener() {
        long start = System.currentTimeMillis();
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
