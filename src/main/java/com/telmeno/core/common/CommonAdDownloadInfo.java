package com.telmeno.core.common;

import java.io.Serializable;

/**
 * The app an own ad advertises: where its APK is downloaded from, its name and package, whether the user
 * confirms the download first (and sees its progress), and whether the app market opens instead.
 */
public class CommonAdDownloadInfo implements Serializable {
    private String appName;
    private String packageName;
    private String downloadUrl;
    private boolean needNotify;
    private boolean jumpMarket;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    public boolean isJumpMarket() {
        return jumpMarket;
    }

    public void setJumpMarket(boolean jumpMarket) {
        this.jumpMarket = jumpMarket;
    }
}
