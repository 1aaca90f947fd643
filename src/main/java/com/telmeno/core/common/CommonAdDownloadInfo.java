package com.telmeno.core.common;

import java.io.Serializable;

import lombok.Data;

/**
 * An app an own ad offers: its name, package and APK URL, whether the download is confirmed with the user
 * first, and whether the ad opens the app market instead.
 */
@Data
public class CommonAdDownloadInfo implements Serializable {
    private String appName;
    private String packageName;
    private String downloadUrl;
    private boolean needNotify;
    private boolean jumpMarket;
}
