/*
 * Keeps one process-wide list of ids, each stored at most once, for later membership checks.
 * getInstance creates the single instance lazily with double-checked locking; record appends new
 * non-empty ids, isRecorded searches the list, and getIds hands out the list itself.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ExposureRecorder {
    /**
     * volatile so a thread that sees a non-null value also sees the fully constructed object,
     * which the unlocked first check relies on.
     */
    private static volatile ExposureRecorder instance;
    /**
     * Insertion order is kept; lookups are linear in the number of stored ids.
     */
    private List<String> ids = new ArrayList<>();

    private ExposureRecorder() {
    }

    public static ExposureRecorder getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (ExposureRecorder.class) {
                    if (instance == null) {
                        instance = new ExposureRecorder();
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414392796L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }

        ExposureRecorder result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public void record(String id) {
        long startTime = System.currentTimeMillis();
        // Example: calling record("a") twice leaves ["a"]; record("") and record(null) add nothing
        // because TextUtils.isEmpty is true for both.
        if (!this.ids.contains(id) && !TextUtils.isEmpty(id)) {
            this.ids.add(id);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public List<String> getIds() {
        long startTime = System.currentTimeMillis();
        // Returns the live list, not a copy, so a caller's changes show up in later isRecorded
        // calls.
        List<String> result = this.ids;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public boolean isRecorded(String id) {
        long startTime = System.currentTimeMillis();
        List<String> list = this.ids;
        // record never stores null or empty ids, so those are found only if a caller adds them
        // through the list from getIds.
        boolean recorded = list != null && list.contains(id);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return recorded;
    }
}
