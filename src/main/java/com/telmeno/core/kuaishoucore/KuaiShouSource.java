package com.telmeno.core.kuaishoucore;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.base.common.IConstants;

/**
 * A Kuaishou source: its app id on the platform.
 */
public class KuaiShouSource extends AdSource {

    public KuaiShouSource(String appId) {
        super(IConstants.SourceType.KUAISHOU, appId);
    }
}
