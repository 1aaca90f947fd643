/*
 * Persists one string in its own SharedPrefs file under a decoded key; getString reads it and
 * setString replaces it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;

public class StringStore {
    private final SharedPrefs prefStore = new SharedPrefs(AdContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public String getString() {
        long currentTimeMillis = System.currentTimeMillis();
        // No default is passed here, so what a never-written key returns is decided by
        // SharedPrefs.getString.
        String string = this.prefStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393130L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public void setString(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Overwrites the previous value under the same key that getString reads.
        this.prefStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393130L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
