/*
 * Stand-in for Umeng Share's com.umeng.socialize.bean.SHARE_MEDIA: the platforms the app shares to and
 * signs in with. Each names the package of the app that the share or authorization is handed to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo"),
    ALIPAY("com.eg.android.AlipayGphone");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** Package of the platform's app (used by the stand-in's install check and hand-off). */
    public String getPackageName() {
        return packageName;
    }
}
