package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Font size of the app's pages: either the app's own size (system font scale ignored) or the system's.
 */
public class FontAdapter {
    private static final FontAdapter INSTANCE = new FontAdapter();

    public static FontAdapter getInstance() {
        return INSTANCE;
    }

    /** the app's own font size: the system's font scale is set back to 1 */
    @SuppressWarnings("deprecation")
    public Resources scaleFont(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /** the system's font scale as set by the user */
    public Resources keepSystemFont(Resources resources) {
        return resources;
    }
}
