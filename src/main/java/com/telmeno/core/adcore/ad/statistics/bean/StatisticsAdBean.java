/*
 * Carries one loaded ad's statistics as a plain bean. Lombok's @Data writes the getters, setters,
 * equals, hashCode and toString for every field, so declaring a field is enough for it to be
 * carried. Only the two vAdPos getters are written by hand.
 */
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

    // what the statistics report reads besides
    private long adClickTake;
    private long adCloseTake;
    private double adEcpm;
    private String adEcpmReveal;
    private String adFromId;
    private long adImpressingTake;
    private long adImpressionTake;
    private int adMode;
    private String adModule;
    private String adModuleName;
    private double adPoolCachePlacementEcpm;
    private String adPosDbId;
    private String adPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private long adRequestTake;
    private long adRewardCloseTake;
    private long adRewardTake;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private int adStyle;
    private String adStyleName;
    private String aderIds;
    private String adpoolAdposId;
    private String advertiser;
    private double cachePlacementEcpm;
    private String cachePlacementId;
    private int cachePlacementPriority;
    private String cachePoolStrWhenAdShow;
    private String cacheSourceId;
    private long cacheTake;
    private int configResultCode;
    private String configResultMessage;
    private String crowdId;
    private double currentPlacementEcpm;
    private String currentPlacementId;
    private int currentPlacementPriority;
    private String currentSourceId;
    private double ecpmLimit;
    private org.json.JSONObject eventDataJsonObject;
    private String fillAdpos;
    private int fillCount;
    private int fillType;
    private int impressionOrder;
    private int impressionType;
    private boolean install;
    /**
     * Lombok's getter and setter hand over the list itself without copying, so a caller's later
     * changes to it show in the bean.
     */
    private java.util.List<String> limitAdId;
    private java.util.List<String> limitPlatform;
    private String limitStg;
    private int limitType;
    private int loadMode;
    /**
     * For this field Lombok writes getMSessionId and setMSessionId. sessionId, reqSessionId and
     * sourceSessionId are separate fields.
     */
    private String mSessionId;
    private String mediation;
    private String mediationId;
    private boolean openShare;
    private int preloadType;
    private int priority;
    /**
     * Boxed, unlike the other prices, so it stays null until set; unboxing it into a double while
     * null throws.
     */
    private Double promotionPrdEcpm;
    private String reqSessionId;
    private long s2SRequestMaterialTake;
    private long s2SRequestPriceTake;
    private String sessionId;
    private int showLimit;
    private String sourceId;
    private boolean sourceRequestUpload;
    private String sourceSessionId;
    private String stgId;
    private String stgName;
    private String stgType;
    private long stratifyBestWaiting;
    private int targetAdWorkerHashCode;
    private int todayImpTimes;
    private int totalImpTimes;
    private int unitRequestNum;
    private int unitRequestType;
    private boolean useLocalStg;
    private int weight;
    private String vAdPosId;
    private String vAdPosName;

    /**
     * The getter is spelt with a lower-case v so that a bean-style reader derives the property
     * name vAdPosId, matching the field. Lombok matches existing method names case-insensitively,
     * so it writes no getVAdPosId of its own, though it still writes the setter.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    /**
     * Spelt the same way as getvAdPosId, for the same reason.
     */
    public String getvAdPosName() {
        return vAdPosName;
    }
}
