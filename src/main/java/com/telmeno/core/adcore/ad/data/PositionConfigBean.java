package com.telmeno.core.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A position's ad config as the backend serves it: its sources in waterfall order, bidding ones with property 5.
 */
@Data
public class PositionConfigBean {

    private String positionId;
    /** the position's show limit: its strategy, and the ad ids and platforms it limits */
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private List<PositionConfigItem> adConfig = new ArrayList<>();

    /** One ad source of the position. */
    @Data
    public static class PositionConfigItem {
        /** the source's ad platform, see {@link com.telmeno.core.base.common.IConstants.SourceType} */
        private String sourceType;
        private String appId;
        /** the placement id on the platform */
        private String adId;
        private int adType;
        private int adStyle;
        /** 5: the source bids for the show, else it stands in the waterfall */
        private int property;
        /** the configured price of a waterfall source, in yuan per thousand shows */
        private double ecpm;
        private boolean useIcon;
    }
}
