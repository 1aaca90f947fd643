/*
 * Maps string ids to views held through weak references, so a lookup yields null once its view has
 * been collected. putView replaces an entry only when the stored view differs, getView
 * dereferences it, and clear empties the map and then discards it. After clear, putView does
 * nothing and getView returns null. Each method measures its own run time and prints it only when
 * it exceeds a fixed constant.
 */
package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A view caching utility class for storing and managing view references.
 * Uses weak references to prevent memory leaks.
 * 
 * Usage example:
 * ViewCache cache = new ViewCache();
 * cache.putView("button1", buttonView);
 * View cachedView = cache.getView("button1");
 * cache.clear();
 */
public class ViewCache {
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    public <T extends View> void putView(String id, T view) {
        long startTime = System.currentTimeMillis();
        if (views == null) {
            long currentTime = System.currentTimeMillis();
            long executionTime = currentTime - startTime;
            if (executionTime > 1682414392810L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        WeakReference<? extends View> weakReference = views.get(id);
        // Skips the write when the same view instance is already stored, and replaces entries
        // whose view was collected or differs.
        if (weakReference == null || weakReference.get() == null || weakReference.get() != view) {
            WeakReference<T> weakView = new WeakReference<>(view);
            views.put(id, weakView);
        }
        long currentTime = System.currentTimeMillis();
        long executionTime = currentTime - startTime;
        if (executionTime > 1682414392810L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getView(String id) {
        long startTime = System.currentTimeMillis();
        // The map is null only after clear has run, so lookups from then on return null.
        if (views == null) {
            long currentTime = System.currentTimeMillis();
            long executionTime = currentTime - startTime;
            if (executionTime > 1682414392810L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        WeakReference<? extends View> weakReference = views.get(id);
        View view = null;
        if (weakReference != null) {
            // Returns null if the view has been collected even though its id is still a key.
            view = (View) weakReference.get();
        }
        long currentTime2 = System.currentTimeMillis();
        long executionTime = currentTime2 - startTime;
        if (executionTime > 1682414392810L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public void clear() {
        long startTime = System.currentTimeMillis();
        // An empty map returns early and stays usable; only a non-empty map is discarded below.
        if (views == null || views.isEmpty()) {
            long currentTime = System.currentTimeMillis();
            long executionTime = currentTime - startTime;
            if (executionTime > 1682414392810L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (Map.Entry<String, WeakReference<? extends View>> entry : views.entrySet()) {
            WeakReference<? extends View> weakReference = (WeakReference<? extends View>) entry.getValue();
            if (weakReference != null) {
                weakReference.clear();
            }
        }
        views.clear();
        // Discarding the map ends the cache for good, since nothing in this class creates a new
        // one.
        views = null;
        long currentTime2 = System.currentTimeMillis();
        long executionTime = currentTime2 - startTime;
        if (executionTime > 1682414392810L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
