package com.telmeno.core.adcore.installReminder.data;

/**
 * A downloaded ad app waiting to be installed: its package and APK, and the ad it came from.
 */
public class InstallAppData {
    private String adSource;
    private String packageName;
    private String filePath;
    private String adPlacement;
    private String adResourceId;
    private String adType;

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
