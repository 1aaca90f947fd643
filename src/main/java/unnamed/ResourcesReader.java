package unnamed;

import android.content.res.Resources;

/**
 * Reads the screen facts the backend's common parameters carry from the app's resources.
 */
public class ResourcesReader {
    private static final ResourcesReader INSTANCE = new ResourcesReader();

    public static ResourcesReader getInstance() {
        return INSTANCE;
    }

    /** the screen density (dpi) */
    public int read(Resources resources) {
        return resources.getDisplayMetrics().densityDpi;
    }
}
