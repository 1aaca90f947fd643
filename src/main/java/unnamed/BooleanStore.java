/*
 * Persists one boolean flag in its own SharedPrefs file, with both file name and key decoded by
 * StringDecoder; getBoolean reads the flag and setBoolean overwrites it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;

public class BooleanStore {
    private final SharedPrefs prefStore = new SharedPrefs(AdContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public boolean getBoolean() {
        long currentTimeMillis = System.currentTimeMillis();
        // true is passed as the fallback, so a flag that was never written reads as true.
        boolean booleanOr = this.prefStore.getBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393130L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return booleanOr;
    }

    public void setBoolean(boolean value) {
        long currentTimeMillis = System.currentTimeMillis();
        // Writes under the same decoded key that getBoolean reads, so a later read returns value.
        this.prefStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393130L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
