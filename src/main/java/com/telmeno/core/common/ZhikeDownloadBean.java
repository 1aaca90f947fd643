package com.telmeno.core.common;

import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadBean;

/**
 * A zhike ad's download: the same record as a mustang one, without an ad plan.
 */
public class ZhikeDownloadBean extends MustangDownloadBean {

    public ZhikeDownloadBean(String url, String appName, String packageName) {
        super(url, appName, packageName, null);
    }
}
