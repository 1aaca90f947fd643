/*
 * Keeps one process-wide, ordered list of downloaded APK records waiting to be installed. A new
 * record replaces any earlier one with the same non-null file path. All access is synchronized on
 * the single instance.
 */
package unnamed;

import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps ads downloaded and the user has not installed yet.
 */
public final class InstallAppManager {

    private static final InstallAppManager INSTANCE = new InstallAppManager();

    private final List<InstallAppData> pending = new ArrayList<>();

    private InstallAppManager() {
    }

    public static InstallAppManager getInstance() {
        return INSTANCE;
    }

    /** An ad's APK finished downloading. */
    public synchronized void onAdDataReceived(InstallAppData data) {
        if (data == null) {
            return;
        }
        // Walks backwards so that removing by index skips no element; a null path removes nothing.
        for (int i = pending.size() - 1; i >= 0; i--) {
            if (data.getFilePath() != null && data.getFilePath().equals(pending.get(i).getFilePath())) {
                pending.remove(i);
            }
        }
        pending.add(data);
    }

    public synchronized List<InstallAppData> getPending() {
        // Returns a copy, so callers can iterate it while new records arrive.
        return new ArrayList<>(pending);
    }
}
