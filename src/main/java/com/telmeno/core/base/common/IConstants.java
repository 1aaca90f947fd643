package com.telmeno.core.base.common;

/**
 * Constants of the ad layer.
 */
public interface IConstants {

    /** The ad platforms a position's config names, each served by one loader factory. */
    interface SourceType {
        String CSJ = "CSJ";
        String GDT = "GDT";
        String KUAISHOU = "KuaiShou";
        String BAIDU = "Baidu";
        String MEISHU = "bingomobi";
    }

    /** {@code PositionConfigItem.property} of a source that bids. */
    int PROPERTY_BIDDING = 5;

    /** Where downloaded APKs are kept: "download" in the app's files folder (shared through its FileProvider). */
    interface DownloadPath {
        String DIR = com.telmeno.core.adcore.core.AdContextHolder.get().getFilesDir().getPath()
                + java.io.File.separator + "download";
    }
}
