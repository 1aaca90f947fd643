package com.telmeno.core.adcore.ad.source;

/**
 * One ad platform of a position's config: its type (which loader factory serves it) and its app id there.
 */
public class AdSource {

    private final String sourceType;
    private final String appId;

    public AdSource(String sourceType, String appId) {
        this.sourceType = sourceType;
        this.appId = appId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getAppId() {
        return appId;
    }
}
