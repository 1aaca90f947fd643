/*
 * Describes the device configuration as one string: the first locale's BCP 47 tag, the screen
 * density in dpi, and "night" or "day".
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Reads the resources' configuration the requests report: language, screen density and night mode.
 */
public class ResourcesReader {
    /**
     * A stateless singleton created eagerly.
     */
    private static final ResourcesReader INSTANCE = new ResourcesReader();

    public static ResourcesReader getInstance() {
        return INSTANCE;
    }

    public String read(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        // Night mode is set only when the masked uiMode equals UI_MODE_NIGHT_YES. The "not set"
        // and "no" values both count as day.
        boolean night = (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // Example: the locale en-US, density 440 and a night uiMode give "en-US;440;night".
        return configuration.getLocales().get(0).toLanguageTag() + ";" + configuration.densityDpi + ";" + (night ? "night" : "day");
    }
}
