package com.telmeno.core.adcore.ad.statistics.bean;

import lombok.Data;

/**
 * The state of an ad in a position's waterfall or cache, as the ad state / charge / detail statistics report it.
 */
@Data
public class AdStateBean {

    private String adPosId;
    private String adPosition;
    private String placementId;
    private String placementName;
    private String sourceId;
    private String sourceName;
    private String cacheSourceId;
    private String cacheSourceName;
    private String cachePoolSource;
    private int adStyleType;
    private int adMode;
    private String priority;
    private int weight;
    private int limitType;
    private String limitStg;
    private String adLog;
    private int totalCount;
    private String currentPlacementId;
    private String currentSourceId;
    private double currentPlacementEcpm;
    private int currentPlacementPriority;
    private long cacheTake;
    private int unitRequestNum;
    private int unitRequestType;
    private int requestIndex = -1;
    private int preloadType;
}
