package com.telmeno.core.adcore.ad.loader.config;

import lombok.Data;

/**
 * How the loaders bid: server-to-server (mode 1) or in the client, whether a won price is written into the ad
 * markup, and whether CSJ requests carry the prime placement and load sequence.
 */
@Data
public class LoaderConfig {

    private static final LoaderConfig INSTANCE = new LoaderConfig();

    /** 1: bids go through the backend (S2S), else the SDK bids in the client */
    private int s2sMode = 1;
    private boolean skipPriceReplace;
    private boolean primeRitEnabled;

    public static LoaderConfig getInstance() {
        return INSTANCE;
    }
}
