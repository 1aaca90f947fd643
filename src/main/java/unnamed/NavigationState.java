/*
 * A process-wide singleton that holds one close callback and one route until someone takes them.
 * Each take method returns the stored value and clears the field, so a value is handed out once
 * and a second take returns null until the next set. A set that comes before any take overwrites
 * the earlier value. The instance is created lazily with double-checked locking.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.BasePage;

public class NavigationState {

    private CloseListener closeListener;
    private Pair<String, Class<? extends BasePage>> pendingRoute;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile NavigationState instance = null;

    public static NavigationState getInstance() {
        long start = System.currentTimeMillis();
        // The outer check avoids the lock once the instance exists. The inner check, under the
        // lock, stops two threads that both saw null from creating two instances.
        if(instance == null) {
            synchronized (NavigationState.class) {
                if(instance == null) {
                    instance = new NavigationState();
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393045L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Replaces any listener not yet taken; passing null clears it.
     */
    public void setCloseListener(CloseListener listener) {
        long start = System.currentTimeMillis();
        this.closeListener = listener;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393045L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read-and-clear, without a lock, so the read and the reset are not one atomic step across
     * threads.
     */
    public CloseListener takeCloseListener() {
        long start = System.currentTimeMillis();
        CloseListener closeListener = this.closeListener;
        this.closeListener = null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393045L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeListener;
    }

    /**
     * The route string and the page class are stored together as one Pair, so takePendingRoute
     * returns both or null.
     */
    public void setPendingRoute(String route, Class<? extends BasePage> pagerClass) {
        long start = System.currentTimeMillis();
        this.pendingRoute = new Pair<>(route, pagerClass);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393045L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Pair<String, Class<? extends BasePage>> takePendingRoute() {
        long start = System.currentTimeMillis();
        Pair<String, Class<? extends BasePage>> pendingRoute = this.pendingRoute;
        this.pendingRoute = null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393045L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pendingRoute;
    }

}
