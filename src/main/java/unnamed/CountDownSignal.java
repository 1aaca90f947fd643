/*
 * Blocks waiters until a fixed number of distinct integer ids have been reported. markDone records
 * each id in a sparse boolean map and counts the latch down only on the first report of that id,
 * so repeated reports cannot release waiters early. awaitAll and awaitTimeout then wait on the
 * same latch.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CountDownSignal {

    private final CountDownLatch latch;
    private final SparseBooleanArray receivedIds;

    /**
     * count is the number of distinct ids needed; zero lets every wait return at once, and a
     * negative count makes CountDownLatch throw IllegalArgumentException.
     */
    public CountDownSignal(int count) {
        latch = new CountDownLatch(count);
        receivedIds = new SparseBooleanArray();
    }

    /**
     * Synchronized so the check and the mark act as one step, and two threads reporting the same
     * id count down once. Example with count 2: markDone(5), markDone(5), markDone(7) releases
     * waiters only on the third call. Ids reported after the count reaches zero are recorded but
     * change nothing.
     */
    public synchronized void markDone(int id) {
        long start = System.currentTimeMillis();
        if (!isMarked(id)) {
            mark(id);
            latch.countDown();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void awaitAll() throws Exception {
        long start = System.currentTimeMillis();
        latch.await();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true if all ids arrived before the timeout, false if the time ran out first.
     */
    public boolean awaitTimeout(final long timeout, final TimeUnit timeUnit) throws Exception {
        long start = System.currentTimeMillis();
        boolean b = latch.await(timeout, timeUnit);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Not synchronized itself; it is called only from markDone, which already holds the lock.
     */
    private boolean isMarked(int id) {
        long start = System.currentTimeMillis();
        boolean b = receivedIds.get(id);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    private void mark(int id) {
        long start = System.currentTimeMillis();
        receivedIds.put(id, true);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
