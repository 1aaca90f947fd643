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

    // what the ad statistics (AdStatsReporter) report besides: position, strategy, source, timings, cache pool
    private String sessionId;
    private String reqSessionId;
    private String sourceSessionId;
    private String mSessionId;
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private int showLimit;
    private double ecpmLimit;
    private int loadMode;
    private int targetAdWorkerHashCode;
    private String sourceId;
    private String mediation;
    private String mediationId;
    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private long stratifyBestWaiting = -1;
    private String aderIds;
    private String adFromId;
    private String advertiser;
    private Double promotionPrdEcpm;
    private double adEcpm;
    private double adEcpmReveal;
    private String adStyleName;
    private int adStyle;
    private int adMode;
    private String priority;
    private int weight;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private int fillType;
    private String fillAdpos;
    private int fillCount;
    private boolean openShare;
    private int configResultCode;
    private String configResultMessage;
    private String limitStg;
    private int limitType;
    private java.util.List<String> limitAdId;
    private java.util.List<String> limitPlatform;
    private boolean sourceRequestUpload;
    private boolean useLocalStg;
    private int unitRequestNum;
    private int unitRequestType;
    private int preloadType;
    private long adRequestTake;
    private long s2SRequestPriceTake;
    private long s2SRequestMaterialTake;
    private long cacheTake;
    private String cachePlacementId;
    private String cacheSourceId;
    private double cachePlacementEcpm = -1;
    private int cachePlacementPriority;
    private String currentPlacementId;
    private String currentSourceId;
    private double currentPlacementEcpm = -1;
    private int currentPlacementPriority;
    private String adpoolAdposId;
    private double adPoolCachePlacementEcpm = -1;
    private String cachePoolStrWhenAdShow;
    private int impressionType;
    private int impressionOrder;
    private int todayImpTimes;
    private int totalImpTimes;
    private long adImpressionTake;
    private long adImpressingTake;
    private long adClickTake;
    private long adCloseTake;
    private long adRewardTake;
    private long adRewardCloseTake;
    private boolean install;
    private org.json.JSONObject eventDataJsonObject;

    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }
}
