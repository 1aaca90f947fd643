/*
 * Keeps one long timestamp in SharedPrefs along with an in-memory copy, so repeated reads can skip
 * storage. setTimestamp writes both copies. getTimestamp trusts the memory copy only while it lies
 * within 30 seconds of the current clock.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;

public class ExpiringTimestampStore {
    private static final int EXPIRY_MS = 30000;
    private final SharedPrefs prefStore = new SharedPrefs(AdContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Holds the stored timestamp itself, not the time it was cached; the initial 0 makes the first
     * getTimestamp read storage.
     */
    private long lastUpdateTime = 0;

    public void setTimestamp(long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        this.prefStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        this.lastUpdateTime = timestamp;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393129L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cached value is reloaded from storage once it is older than the expiry window.
        if (System.currentTimeMillis() - this.lastUpdateTime > EXPIRY_MS) {
            // Example: a timestamp set at now minus 40000 is still 40 s old after reloading, so
            // each later call outside the window reads storage again.
            this.lastUpdateTime = this.prefStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long timestamp = this.lastUpdateTime;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393129L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timestamp;
    }

    public long getExpiry() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same 30000 ms as EXPIRY_MS but written out separately, so changing one needs the other
        // changed too.
        long expiry = 30000;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393129L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return expiry;
        }
        return expiry;
    }
}
