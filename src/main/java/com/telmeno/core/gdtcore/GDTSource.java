package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.base.common.IConstants;

/**
 * A GDT (Tencent Ads) source: its app id on the platform.
 */
public class GDTSource extends AdSource {

    public GDTSource(String appId) {
        super(IConstants.SourceType.GDT, appId);
    }
}
