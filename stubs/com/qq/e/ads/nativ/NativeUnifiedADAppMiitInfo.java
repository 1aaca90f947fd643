// Stand-in for the GDT (Tencent Ads) SDK's com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo: the compliance details of an
// app-download ad's app (the ads served by this stand-in are no app ads, so none carries it).
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    private final String appName;
    private final String authorName;
    private final String versionName;
    private final String privacyAgreement;
    private final String permissionsUrl;

    NativeUnifiedADAppMiitInfo(String appName, String authorName, String versionName, String privacyAgreement,
                               String permissionsUrl) {
        this.appName = appName;
        this.authorName = authorName;
        this.versionName = versionName;
        this.privacyAgreement = privacyAgreement;
        this.permissionsUrl = permissionsUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }
}
