package com.telmeno.core.adcore.ad.statistics.bean;

import lombok.Data;

/**
 * The state of a position's ad sources when an ad is shown, charged or detailed: the placement shown and the
 * cached one, their sources, priorities and prices.
 */
@Data
public class AdStateBean {
    private String adLog;
    private int adMode;
    private String adPosId;
    private int adPosition;
    private int adStyleType;
    private String cachePoolSource;
    private String cacheSourceId;
    private String cacheSourceName;
    private long cacheTake;
    private double currentPlacementEcpm;
    private String currentPlacementId;
    private int currentPlacementPriority;
    private String currentSourceId;
    private int limitStg;
    private int limitType;
    private String placementId;
    private String placementName;
    private int preloadType;
    private int priority;
    private int requestIndex;
    private String sourceId;
    private String sourceName;
    private int totalCount;
    private int unitRequestNum;
    private int unitRequestType;
    private int weight;
}
