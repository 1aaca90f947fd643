package com.telmeno.core.adcore.ad.loader.config;

import lombok.Data;

/**
 * An ad platform's ids as the backend's configs name them: its type and the app's id there.
 */
@Data
public class AdSourceIDConfig {
    private String sourceType;
    private String appId;
}
