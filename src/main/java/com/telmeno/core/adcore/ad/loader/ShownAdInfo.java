package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * What the reward statistics read of a worker's loaded ad (AdWorker.getShownAdInfo()): the kind of ad,
 * its placement id and its price.
 */
public class ShownAdInfo {

    private final AdLoader loader;

    public ShownAdInfo(AdLoader loader) {
        this.loader = loader;
    }

    public AdSourceType getAdSourceType() {
        return AdSourceTypeHelper.getAdSourceType(loader);
    }

    public String getPositionId() {
        return loader.getPositionId();
    }

    public double getEcpm() {
        return loader.getEcpm();
    }
}
