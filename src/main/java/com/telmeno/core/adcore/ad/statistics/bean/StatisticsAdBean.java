package com.telmeno.core.adcore.ad.statistics.bean;

import lombok.Data;

/**
 * What the statistics report of one loaded ad carries: its position and source, the load result, and what the
 * loader read about the advertiser.
 */
@Data
public class StatisticsAdBean {

    private String positionId;
    private String sceneAdId;
    private String adSource;
    private String placementId;
    private int adType;
    private double ecpm;
    private boolean bidding;
    private boolean loadSuccess;
    private String loadFailMessage;
    private String showFailMessage;
    private long startRequestTime;
    private long finishRequestTime;

    private String csjRequestId;
    private String placementRequestId;
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
    private String adReflectionAbnormalClassName;
}
