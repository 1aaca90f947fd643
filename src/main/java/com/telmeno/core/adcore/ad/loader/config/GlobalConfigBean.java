package com.telmeno.core.adcore.ad.loader.config;

/**
 * The ad settings that hold for the whole app.
 */
public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;

    /** how often ads may show; frequencyMode 1 = limited */
    public static class AdFrequencyConfig {
        public int frequencyMode;
    }
}
