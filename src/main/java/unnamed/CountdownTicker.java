/*
 * Runs a five-second Android countdown that fires a callback about every half second and lets the
 * caller stop it early. The static start method builds an instance whose constructor creates and
 * immediately starts the timer, so the returned ticker is already running. cancel stops any
 * further ticks. Nothing happens when the countdown completes.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import com.syvetor.vipgift.StringDecoder;

/**
 * 计时器
 *
 */

public class CountdownTicker {
    /**
     * Total countdown length, 5 s, checked against the 500 ms tick interval given to
     * CountDownTimer below.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);

    /**
     * 计时器
     */
    private CountDownTimer timer;

    /**
     * Starting happens in the constructor, so callers must keep the returned object if they want
     * to cancel it later.
     */
    public static CountdownTicker start(CountCallback callback) {
        final long currentTimeMillis = System.currentTimeMillis();
        CountdownTicker dd = new CountdownTicker(callback);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393048L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return dd;
    }

    private CountdownTicker(CountCallback callback) {
        timer = new CountDownTimer(timeoutMillis, 500) {
            @Override
            public void onTick(long l) { // 间隔多少毫秒调用一下
                final long currentTimeMillis = System.currentTimeMillis();
                // Each tick passes 0 to the callback and ignores l, the milliseconds left, so the
                // callback only learns that a tick happened.
                callback.accept(0);

                final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393048L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onFinish() {
                final long currentTimeMillis = System.currentTimeMillis();

                final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393048L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        };
        timer.start();
    }

    /**
     * 停止计时器
     */
    public void cancel() {
        final long currentTimeMillis = System.currentTimeMillis();
        if (timer == null) {long max3 = System.currentTimeMillis() - currentTimeMillis; if (max3 > 1682414393048L) {System.out.println(max3 + StringDecoder.decode(new byte[]{}, new byte[]{}));} return; }

        // After CountDownTimer.cancel neither onTick nor onFinish runs again. A null timer returns
        // early above.
        timer.cancel();
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393048L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

}
