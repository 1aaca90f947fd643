/*
 * Holds the client's fixed build settings as compile-time constants: base URLs, product, channel
 * and version codes, limits and flags, plus a block of generic string settings. Nothing here
 * changes at run time; the class is final and is read only through its static fields. In the shown
 * code, LaunchActivity reads only maxRetryCount, as the poll limit when it waits for a stored ECPM
 * value: 100 tries with a 50 ms sleep each is about 5 seconds of waiting.
 */
package com.syvetor.vipgift;

/**
 * 客户端部分配置
 */
public final class AppConfig {
    /**
     * 主接口的地址
     */
    public static final String primaryBaseUrl = "https://api.example/";
    /**
     * 备份接口地址
     */
    public static final String secondaryBaseUrl = "https://api.example/";
    /**
     * 产品ID
     */
    public static final String productCode = "30085";
    /**
     * 渠道编码
     */
    public static final String channelCode = "20";
    /**
     * 推广编码
     */
    public static final String acceptedCode = "";
    /**
     * 版本名称
     */
    public static final String versionName = "1.0.0";
    /**
     * 打包类型
     */
    public static final String buildType = "release";

    /**
     * 大额订单，判定的最小值
     */
    public static final Integer largeLimit = 2500000;


    /**
     * 最大的重试次数
     */
    public static final int maxRetryCount = 100;


    /**
     * Both debug flags are fixed at false, so no code that reads them can switch them on at run
     * time.
     */
    public static final boolean debugFlag = false;
    public static final boolean secondDebugFlag = false;

    /**
     * The flavor name and integer setting identify this build variant and are read as plain
     * constants.
     */
    public static final String flavorName = "clgy";
    public static final Integer integerSetting = 202;

    /**
     * stringSetting01 through stringSetting47 are 47 string constants with no individual meaning
     * shown here; keep their names stable, because other code reads them by name.
     */
    public static final String stringSetting01 = "";
    public static final String stringSetting02 = "";
    public static final String stringSetting03 = "";
    public static final String stringSetting04 = "";
    public static final String stringSetting05 = "";
    public static final String stringSetting06 = "";
    public static final String stringSetting07 = "";
    public static final String stringSetting08 = "";
    public static final String stringSetting09 = "";
    public static final String stringSetting10 = "";
    public static final String stringSetting11 = "";
    public static final String stringSetting12 = "";
    public static final String stringSetting13 = "";
    public static final String stringSetting14 = "";
    public static final String stringSetting15 = "";
    public static final String stringSetting16 = "";
    public static final String stringSetting17 = "";
    public static final String stringSetting18 = "";
    public static final String stringSetting19 = "";
    public static final String stringSetting20 = "";
    public static final String stringSetting21 = "";
    public static final String stringSetting22 = "";
    public static final String stringSetting23 = "";
    public static final String stringSetting24 = "";
    public static final String stringSetting25 = "";
    public static final String stringSetting26 = "";
    public static final String stringSetting27 = "";
    public static final String stringSetting28 = "";
    public static final String stringSetting29 = "";
    public static final String stringSetting30 = "";
    public static final String stringSetting31 = "";
    public static final String stringSetting32 = "";
    public static final String stringSetting33 = "";
    public static final String stringSetting34 = "";
    public static final String stringSetting35 = "";
    public static final String stringSetting36 = "";
    public static final String stringSetting37 = "";
    public static final String stringSetting38 = "";
    public static final String stringSetting39 = "";
    public static final String stringSetting40 = "";
    public static final String stringSetting41 = "";
    public static final String stringSetting42 = "";
    public static final String stringSetting43 = "";
    public static final String stringSetting44 = "";
    public static final String stringSetting45 = "";
    public static final String stringSetting46 = "";
    public static final String stringSetting47 = "";
}
