/*
 * Stores one boolean flag in the application's SpHelper preferences and reads it back, through a
 * shared instance that the holder class creates on the first getInstance call.
 */
package unnamed;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

public class FlagStore implements FlagSource {
    public FlagStore() {
    }

    public static FlagStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public boolean getFlag() {
        // Gives false when nothing has been stored yet.
        return SpHelper.getInstance(AppHelper.getApplication())
            .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setFlag(boolean flag) {
        SpHelper spHelper = SpHelper.getInstance(AppHelper.getApplication());
        spHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        // Returns what commit reports, so a false result means the write may not have been saved.
        return spHelper.commit();
    }

    private static class InstanceHolder {
        private static final FlagStore INSTANCE = new FlagStore();
    }
}
