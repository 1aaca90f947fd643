package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * What the reward statistics read of a worker's loaded ad (AdWorker.getShownAdInfo()): b the kind of ad,
 * c its placement id, d its price.
 */
public class ShownAdInfo {

    private final AdLoader loader;

    public ShownAdInfo(AdLoader loader) {
        this.loader = loader;
    }

    public AdSourceType b() {
        return AdSourceTypeHelper.getAdSourceType(loader);
    }

    public String c() {
        return loader.getPositionId();
    }

    public double d() {
        return loader.getEcpm();
    }
}
