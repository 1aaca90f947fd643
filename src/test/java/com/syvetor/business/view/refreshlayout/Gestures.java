/*
 * Helpers for the refresh-layout tests: a synthetic downward drag sent straight to a view's
 * dispatchTouchEvent, and a way to advance the main looper's clock so posted work and animations
 * run.
 */
package com.syvetor.business.view.refreshlayout;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/** a finger pulling a view down, and the main looper's clock moving on */
final class Gestures {
    private Gestures() {
    }

    /**
     * Sends DOWN at y 10, then ten MOVEs 10 ms apart, each adding a tenth of the distance, then UP
     * at 120 ms; for distance 400 the moves reach y 50, 90 and so on up to 410.
     */
    static void pullDown(View view, int distance) {
        long t = SystemClock.uptimeMillis();
        float x = 100;
        float y = 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + distance * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + distance, 0));
    }

    static void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
