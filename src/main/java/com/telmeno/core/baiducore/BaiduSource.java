package com.telmeno.core.baiducore;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.base.common.IConstants;

/**
 * A Baidu source: its app id on the platform.
 */
public class BaiduSource extends AdSource {

    public BaiduSource(String appId) {
        super(IConstants.SourceType.BAIDU, appId);
    }
}
