/*
 * Runs a task repeatedly on an Android Handler and keeps a stored flag for whether the task has
 * completed a first run. schedule saves the task, interval and delay, and then calls start. start
 * posts one control message: without the flag the first tick waits interval, and with it the first
 * tick waits delay. Each tick runs the task and queues the next one after delay, until stop
 * removes the pending ticks. The idle field stops start from launching a second loop.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;

class AdRefreshTimer {

    private static final int MSG_RESTART = 0;
    private static final int MSG_START = 1;
    private static final int MSG_RESUME = 2;
    private static final int MSG_TICK = 3;

    /**
     * Created with the no-argument Handler constructor, so messages run on the Looper of the
     * thread that builds this timer.
     */
    private Handler handler = new TaskHandler();
    private Runnable task;
    private long interval;
    private long delay;
    private SharedPrefs prefs = new SharedPrefs(AdContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Read once at construction; afterwards only markStarted changes it, setting this field and
     * the stored value to true together.
     */
    private boolean firstRunDone = prefs.getBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    /**
     * start posts a control message only while this is true, so calling start again during a
     * running loop adds no parallel loop.
     */
    private boolean idle = true;

    public AdRefreshTimer(){}

    void stop() {
        long varSt = System.currentTimeMillis();

        // Only queued MSG_TICK messages are removed; an MSG_START or MSG_RESUME already queued
        // still posts a tick when it is handled.
        handler.removeMessages(MSG_TICK);

        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        idle = true;
        long elapse = System.currentTimeMillis() - varSt;
        // Prints the elapsed time only when it exceeds this constant; the same check closes every
        // method here.
        if (elapse > 1682414392780L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void start() {
        long varSt = System.currentTimeMillis();

        // Example: on a first run with interval 60000 and delay 30000, the first tick fires after
        // 60000 ms; once the flag is stored, later starts wait 30000 ms.
        if (idle) {
            if (!firstRunDone) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_RESUME);
            }
        }

        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        idle = false;
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414392780L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void schedule(Runnable task, long interval, long delay) {
        long varSt = System.currentTimeMillis();

        this.task = task;
        this.interval = interval;
        this.delay = delay;
        // The fields must be set before start, because the handler reads task, interval and delay
        // when it handles the message.
        start();
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414392780L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void runTask() {
        long varSt = System.currentTimeMillis();

        // Stops the loop, then runs the task on the calling thread; the loop is not restarted, so
        // ticking resumes only after another start.
        stop();
        task.run();
        if (!firstRunDone) {
            markStarted();
        }
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414392780L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void markStarted() {
        long varSt = System.currentTimeMillis();

        firstRunDone = true;
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414392780L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private class TaskHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            long varSt = System.currentTimeMillis();

            switch (msg.what) {
                case MSG_START:
                    Message msg1 = Message.obtain();
                    msg1.what = MSG_TICK;
                    // Ticks queued with sendEmptyMessageDelayed leave arg1 at zero.
                    msg1.arg1 = (int) interval;
                    sendMessageDelayed(msg1, interval);
                    break;
                case MSG_RESTART:
                    // There is no break: after clearing ticks this case falls into MSG_RESUME and
                    // queues a new tick after delay.
                    removeMessages(MSG_TICK);
                case MSG_RESUME:
                    sendEmptyMessageDelayed(MSG_TICK, delay);
                    break;
                case MSG_TICK:
                    task.run();
                    // the first tick after MSG_START carries the interval in arg1
                    if (msg.arg1 == interval) {
                        markStarted();
                    }
                    sendEmptyMessageDelayed(MSG_TICK, delay);
                    break;
            }
            long elapse = System.currentTimeMillis() - varSt;
            if (elapse > 1682414392779L){
                System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
