/*
 * Serializable record of one app download: app name, package, download URL, last update time and
 * the ad plan it came from. Equality and hashing depend only on downloadUrl, so two beans with the
 * same URL count as one in hash-based collections whatever their other fields hold.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import java.io.Serializable;

public class MustangDownloadBean implements Serializable {
    // 下载的App信息
    private String appName;
    private String packageName;
    private String downloadUrl;
    // 最后更新时间
    private long lastUpdateTime;
    private AdPlanDto adPlanDto;

    public void setAdPlanDto(AdPlanDto adPlanDto) {
        this.adPlanDto = adPlanDto;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public AdPlanDto getAdPlanDto() {
        return adPlanDto;
    }

    public MustangDownloadBean() {

    }

    /**
     * lastUpdateTime is left at 0 until setLastUpdateTime is called.
     */
    public MustangDownloadBean(String url, String appName, String packageName, AdPlanDto adPlanDto) {
        this.appName = appName;
        this.packageName = packageName;
        this.downloadUrl = url;
        this.adPlanDto = adPlanDto;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MustangDownloadBean) {
            // TextUtils.equals treats two null URLs as equal, so two beans without URLs compare
            // equal here.
            return TextUtils.equals(downloadUrl, ((MustangDownloadBean) o).downloadUrl);
        }
        // Here o is not a bean, so the identity check returns false, including when o is null.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        if (downloadUrl != null) {
            return downloadUrl.hashCode();
        }
        // A null URL falls back to the identity hash.
        return super.hashCode();
    }
}
