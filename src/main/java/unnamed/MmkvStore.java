/*
 * Returns the MMKV instance for a given name by delegating to the core library's
 * MmkvUtils.getMmkv.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import com.syvetor.vipgift.StringDecoder;

public class MmkvStore {

    public static MMKV openStore(String name) {
        long start = System.currentTimeMillis();
        MMKV mmkv = com.telmeno.core.base.utils.MmkvUtils.getMmkv(name);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1682414393048L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }

}
