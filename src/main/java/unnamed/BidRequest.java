/*
 * Data holder for the outgoing bid request: the @JSONField names give the JSON keys fastjson
 * writes when AdBidClient serializes it. The nested static classes mirror the JSON nesting:
 * request, imp list, app, device with geo and ext, and the request ext. With fastjson's defaults,
 * null reference fields are left out of the output, while int fields always appear and are written
 * as 0 when unset.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * 广告请求对象
 *
 */

public class BidRequest {

    /**
     * AdBidClient never sets requestId or currencies, so "id" and "cur" are absent from the body
     * it sends.
     */
    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "cur")
    public List<String> currencies;

    @JSONField(name = "ext")
    public BidRequestExt ext;

    public static class Impression {

        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "tagid")
        public String tagId;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @JSONField(name = "video")
        public Video video;

        public static class Video {
            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;

            /**
             * Integer rather than int, so an unset duration is omitted instead of being sent as 0.
             */
            @JSONField(name = "minduration")
            public Integer minDuration;

            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }

    public static class App {
        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "name")
        public String appName;
    }

    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        /**
         * Holds the code chosen in AdBidClient: 0 unknown, 1 ethernet, 2 wifi, and 4, 5 or 6 for
         * 2G, 3G or 4G.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "ifa")
        public String advertisingId;

        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "make")
        public String make;

        @JSONField(name = "model")
        public String model;

        /**
         * The initializer runs on every construction, and AdBidClient then overwrites it with its
         * own decoded value.
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});

        @JSONField(name = "osv")
        public String osVersion;

        @JSONField(name = "devicetype")
        public String deviceType;

        @JSONField(name = "language")
        public String language;

        @JSONField(name = "ext")
        public DeviceExt ext;

        public static class Geo {
            @JSONField(name = "lat")
            public String latitude;

            /**
             * The JSON key is "long", which is a Java keyword, so the field is named longitude.
             */
            @JSONField(name = "long")
            public String longitude;

            @JSONField(name = "country")
            public String country;
        }

        public static class DeviceExt {
            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "time_zone")
            public String timeZone;
        }
    }

    public static class BidRequestExt {

        @JSONField(name = "buyer_id")
        public String buyerId;

        /**
         * Boolean wrappers let unset flags drop out of the JSON; AdBidClient fills only buyerId in
         * this section.
         */
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;

        @JSONField(name = "support_h265")
        public Boolean supportH265;

        @JSONField(name = "opensdk_ver")
        public String sdkVersion;
    }
}
