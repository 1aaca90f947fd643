/*
 * Implements PromptState as a lazily created singleton. The enable flag lives only in an in-memory
 * map, so it reads as true again after each process start. Ids, the timestamp and the text are
 * written to SpHelper stores. Seen ids, the timestamp and the text go to the secondary store,
 * while the id set used by countNew and saveIds goes to the tertiary store.
 */
package unnamed;

import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.date.DateHelper;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PromptStore implements PromptState {

    private Map<String, Boolean> flags;

    private PromptStore() {
        flags = new HashMap<>();
    }

    public static PromptStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns defaultValue when the key is absent or mapped to null. For example, a map holding
     * key->null yields the default instead of unboxing null and throwing.
     */
    private boolean getFlag(String key, boolean defaultValue) {
        if (!flags.containsKey(key)) {
            return defaultValue;
        }
        if (flags.get(key) == null) {
            return defaultValue;
        }
        return flags.get(key);
    }

    @Override
    public void setFlag(boolean enabled) {
        flags.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    }

    @Override
    public boolean isEnabled() {
        // Defaults to true, so prompts count as enabled until setFlag(false) is called in this
        // process.
        return getFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void saveTimestamp() {
        SpHelper sp = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
        // Saves the server clock's time rather than the device time, formatted as text in the
        // DateStyle.YYYY_MM_DD_HH_MM_SS style.
        sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateHelper.formatDate(new Date(ServerClock.getInstance().getCurrentTime()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        sp.apply();
    }

    @Override
    public int countNew(Set<String> ids) {
        SpHelper sp = SpHelper.getTertiaryPrefs(AppHelper.getApplication());
        Set<String> stored = sp.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        int count = 0;
        if (ids != null) {
            // removeAll changes the caller's set so that afterwards it holds only the new ids. For
            // example, ids {a,b,c} with stored {b} leaves ids as {a,c} and returns 2, and null ids
            // return 0.
            ids.removeAll(stored);
            count = ids.size();
        }
        return count;
    }

    @Override
    public void saveIds(Set<String> ids) {
        // A null set is ignored and the stored set stays as it was; otherwise the given set
        // replaces the previous one entirely.
        if (ids == null) return;
        SpHelper sp = SpHelper.getTertiaryPrefs(AppHelper.getApplication());
        sp.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), ids);
        sp.apply();
    }

    @Override
    public String getStoredText() {
        SpHelper sp = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
        return sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void addId(String id) {
        SpHelper sp = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
        // Read-modify-write: the existing set, or an empty one if none is saved, gets the id and
        // is written back. A duplicate id leaves the set's contents unchanged.
        Set<String> set = sp.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        set.add(id);
        sp.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), set);
        sp.apply();
    }

    @Override
    public boolean isSeen(String id) {
        SpHelper sp = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
        // Returns false when no set has been saved, because the default is an empty set.
        return sp.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>()).contains(id);
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * guarantees one instance without explicit locking.
     */
    private static class InstanceHolder {
        private static final PromptStore INSTANCE = new PromptStore();
    }
}
