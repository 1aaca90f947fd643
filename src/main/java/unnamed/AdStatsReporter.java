/*
 * Turns ad lifecycle events into flat JSON records and hands them to the recording layer. Each
 * public static report method copies fields from a StatisticsAdBean or AdStateBean into a fresh
 * JSONObject, usually through the shared helpers putAdFields and putPositionFields. It may merge
 * the bean's extra event data, then passes the object with an event name to the singleton's
 * uploadEvent or saveEvent. Both run buildEventJson, which starts from a device and app map built
 * once when the singleton is first created, adds network, city and a timestamp, merges the event
 * fields and records the result through AdController. uploadEvent also forwards two event types to
 * ThirdPartyStatistics, and reportRequestResult filters some results against a table of expected
 * code messages first.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdStateBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsData;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.DeviceIdUtils;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every report method builds its own JSONObject, and the one instance field is an unmodifiable
 * map, so report calls do not write to shared state held in this class.
 */
public class AdStatsReporter {
    /**
     * Tag passed to DebugLogger for the debug dumps of event JSON; it is assigned once in the
     * static initializer and read by reportRequestResult and buildEventJson.
     */
    public static String logTag;
    /**
     * Device and app fields copied into every outgoing event by buildEventJson. It is set once in
     * the constructor and wrapped unmodifiable, so values such as screen orientation and size
     * reflect the moment the singleton was first created and do not follow later rotation.
     */
    private final Map<String, Object> commonParams;
    /**
     * Maps a request result code to its expected message text, which may hold several alternatives
     * joined by a delimiter; read only by matchesCode to decide whether a source request result is
     * reported.
     */
    private static final Map<Integer, String> codeMessages;

    static {
// Runs once at class load, before any report method can use logTag or the code table.
logTag= StringDecoder.decode(new byte[] {}, new byte[] {});
        codeMessages = new HashMap<>();
        codeMessages.put(310001, StringDecoder.decode(new byte[] {}, new byte[] {}));
        codeMessages.put(40021, StringDecoder.decode(new byte[] {}, new byte[] {}));
        codeMessages.put(40006, StringDecoder.decode(new byte[] {}, new byte[] {}));
        codeMessages.put(40004, StringDecoder.decode(new byte[] {}, new byte[] {}));
        codeMessages.put(40003, StringDecoder.decode(new byte[] {}, new byte[] {}));
        codeMessages.put(20001, StringDecoder.decode(new byte[] {}, new byte[] {}));
        codeMessages.put(6000, StringDecoder.decode(new byte[] {}, new byte[] {}));
        codeMessages.put(5004, StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Code 200 maps to the empty string, which matchesCode treats as matching any message, so
        // a 200 result always passes the filter regardless of its message.
        codeMessages.put(200, "");
    }

    /**
     * Private so the only instance is the one held by SingletonHolder. Building the common params
     * here reads AdContextHolder's context, package manager and display, so that context must be
     * available before the first report call reaches getInstance.
     */
    private AdStatsReporter() {
        // 初始化通用参数
        this.commonParams = buildCommonParams();
    }

    /**
     * Initialization-on-demand holder: the JVM initializes this nested class, and so constructs
     * the instance, only on the first access to instance, and class initialization is serialized
     * by the JVM, so exactly one instance is built even when several threads report at once.
     */
    private static class SingletonHolder {
        // 静态内部类实例在外部类被加载时不会立即加载，而是在第一次被调用的时候进行加载。
        private static final AdStatsReporter instance = new AdStatsReporter();
    }

    /**
     * Private accessor used by every report path; the first call triggers construction and with it
     * the one-time common parameter scan.
     */
    private static AdStatsReporter getInstance() {
        long start = System.currentTimeMillis();
        AdStatsReporter rs1 = SingletonHolder.instance;
        long rse1 = System.currentTimeMillis() - start;
        if (rse1 > 1682414392916l) {
            System.out.println(rse1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return rs1;
    }

    /**
     * Passes straight through to DeviceIdUtils; nothing is cached here, so each call asks
     * DeviceIdUtils again.
     */
    public static String getDeviceId() {
        long s2 = System.currentTimeMillis();
        String rs2 = DeviceIdUtils.getDeviceId();
        long rse2 = System.currentTimeMillis() - s2;
        if (rse2 > 1682414392916l) {
            System.out.println(rse2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return rs2;
    }

    /**
     * Serializes the bean with fastjson, using a JsonFieldFilter built from the bean's runtime
     * class to choose which properties appear, then reparses the string into an org.json object
     * because uploadEvent takes JSONObject. statisticsData must be non-null since getClass is
     * called on it.
     */
    public static void reportStatistics(StatisticsData statisticsData) {
        long s3 = System.currentTimeMillis();
        // An empty SerializerFeature array means fastjson's default features apply; only the
        // filter changes the output.
        String jsonString = JSON.toJSONString(statisticsData, new JsonFieldFilter(statisticsData.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // If reparsing throws, the catch below prints the trace and this upload is skipped, so
            // the event is lost rather than sent half-built.
            getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long rse3 = System.currentTimeMillis() - s3;
        if (rse3 > 1682414392916l) {
            System.out.println(rse3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
   
    public static void reportAdBean(StatisticsAdBean adBean) {
        long s4 = System.currentTimeMillis();
        long rse4 = System.currentTimeMillis() - s4;
        if (rse4 > 1682414392916l) {
            System.out.println(rse4 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告位上报
     */
    public static void reportAdPosition(StatisticsAdBean adBean) {
        // Builds a small record of position id, session id, SDK mode and channel without calling
        // putPositionFields; adBean must be non-null since there is no guard. The upload sits
        // after the try, so if a put fails the partly filled object is still merged and sent.
        long s5 = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdPosId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getSessionId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdLoaderConfig.getInstance().getSdkMode());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdContextHolder.getAppInfo().getChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 神策等第三方
        putSensorsData(object, adBean);
        getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        long rse5 = System.currentTimeMillis() - s5;
        if (rse5 > 1682414392916l) {
            System.out.println(rse5 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告位配置上报
     */

    public static void reportAdConfig(StatisticsAdBean adBean) {
        // Records the outcome of fetching a position's configuration: the position block, strategy
        // identity, config result code and message, request start, finish and duration, session id
        // and the limit fields. As in reportAdPosition, the upload follows the try, so a
        // JSONException part-way still sends whatever was put before it.
        long s6 = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            // putPositionFields catches its own JSONException, so a failure inside it does not
            // skip the strategy fields written next.
            putPositionFields(adBean,object);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStgType());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStgId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStgName());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCrowdId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdModule());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdModuleName());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getConfigResultCode());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getConfigResultMessage());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdRequestTake());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getSessionId());
            // 限量条件字段
            putLimitFields(object, adBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 神策等第三方
        putSensorsData(object, adBean);
        getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        long rse6 = System.currentTimeMillis() - s6;
        if (rse6 > 1682414392916l) {
            System.out.println(rse6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告单元加载上报
     */
    public static void reportAdLoad(StatisticsAdBean adBean, long requestTake, long fillTake, long loadTake) {
        // Reports one ad unit load using the three durations passed by the caller rather than read
        // from the bean. Unlike most methods here, the upload is inside the try, so a
        // JSONException at any put drops the whole event. adBean must be non-null because it is
        // dereferenced without a guard.
        long s = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            // 广告位
            putPositionFields(adBean,object);
            // 广告源
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getSourceId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getPlacementId());
            // 广告策略
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStgId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStgName());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCrowdId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdModule());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdModuleName());
            // 广告
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStgType());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdEcpm());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdEcpmReveal());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFillCount());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getUnitRequestType());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getPriority());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getWeight());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStratifyBestWaiting());
            // 耗时
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestTake);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), fillTake);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), loadTake);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getSessionId());
            // 是否是本地策略
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.isUseLocalStg());
            // 缓存信息
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCachePlacementId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCacheSourceId());
            // -1 is the sentinel for an unknown cached ecpm, so the key is left out instead of
            // being sent as -1; the current-placement ecpm a few lines down follows the same rule.
            if (adBean.getCachePlacementEcpm() != -1) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCachePlacementEcpm());
            }
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCachePlacementPriority());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCurrentPlacementId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCurrentSourceId());
            if (adBean.getCurrentPlacementEcpm() != -1) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCurrentPlacementEcpm());
            }
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCurrentPlacementPriority());
            // Cache time is only sent when positive; zero and negative values are omitted from the
            // record.
            if (adBean.getCacheTake() > 0) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCacheTake());
            }
            // 限量条件字段
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getLimitType());
            // The limit strategy is only written when non-empty, and the limit id and platform
            // lists only when non-null with at least one element; putLimitFields is called
            // afterwards with the same three checks.
            if (!TextUtils.isEmpty(adBean.getLimitStg())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getLimitStg());
            }
            if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getLimitAdId());
            }
            if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getLimitPlatform());
            }
            // The m-session id is optional and omitted when null or empty.
            if (!TextUtils.isEmpty(adBean.getMSessionId())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getMSessionId());
            }
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getPreloadType());
            putLimitFields(object, adBean);
            // The bean's extra event data is merged after all the fields above, so it is combined
            // with the complete record before the upload.
            putSensorsData(object, adBean);
            // 事件上报
            getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1682414392916l) {
            System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }
    /**
     * 广告位限量信息
     */
    private static void putLimitFields(JSONObject object, StatisticsAdBean adBean) throws JSONException {
        // Writes the limit strategy, limited ad ids and limited platforms only when each is
        // present and non-empty. It declares JSONException instead of catching it, so the caller's
        // try decides whether the event still goes out after a failure.
        long e = System.currentTimeMillis();

        // 限量条件字段
        if (!TextUtils.isEmpty(adBean.getLimitStg())) {
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getLimitStg());
        }
        if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getLimitAdId());
        }
        if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getLimitPlatform());
        }        
        long rse7 = System.currentTimeMillis() - e;
        if (rse7 > 1682414392916l) {
            System.out.println(rse7 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * 检查结果码和消息是否与预设的对应关系匹配
     */
    private static boolean matchesCode(int code, String message) {
        // Looks up the expected text for code. An unknown code returns false. An empty entry, as
        // for 200, matches any message. If the entry contains the delimiter it is split and the
        // message must equal one part exactly; otherwise the whole entry must equal the message.
        // Comparison is case-sensitive, and a null message can only match through the empty-entry
        // rule.
        long s = System.currentTimeMillis();
        if (codeMessages.containsKey(code)) {
            String corresponding = codeMessages.get(code);
            if (TextUtils.isEmpty(corresponding)) {
                long rse8 = System.currentTimeMillis() - s;
                if (rse8 > 1682414392916l) {
                    System.out.println(rse8 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return true; // 空置或空字符串视为匹配
            }
            if (corresponding != null) {
                if (corresponding.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    // String.split takes its argument as a regular expression and drops trailing
                    // empty parts, so the delimiter is applied as a regex pattern.
                    String[] split = corresponding.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    for (String part : split) {
                        if (part.equals(message)) {
                            long rse9 = System.currentTimeMillis() - s;
                            if (rse9 > 1682414392916l) {
                                System.out.println(rse9 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                            return true;
                        }
                    }
                } else {
                    // With a single expected message the comparison is a plain equals on the
                    // stored text, e.g. an entry "x" matches only a message "x".
                    boolean ok = corresponding.equals(message);
                    long rse10 = System.currentTimeMillis() - s;
                    if (rse10 > 1682414392916l) {
                        System.out.println(rse10 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return ok; // 只有一个预期消息时直接比较
                }
            }
        }
        long rse11 = System.currentTimeMillis() - s;
        if (rse11 > 1682414392916l) {
            System.out.println(rse11 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return false;

    }

    /**
     * 神策需要的数据插入
     */
    private static void putSensorsData(JSONObject object, StatisticsAdBean adBean) {
        // Merges the bean's extra event JSON into object through SensorsDataHelper when the bean
        // carries any; without extra data the object is left unchanged. adBean must be non-null.
        long s = System.currentTimeMillis();

        if (adBean.getEventDataJsonObject() != null) {
            SensorsDataHelper.mergeJson(adBean.getEventDataJsonObject(), object);
        }
        long rse12 = System.currentTimeMillis() - s;
        if (rse12 > 1682414392916l) {
            System.out.println(rse12 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * 统计请求结果
     */
    public static void reportRequestResult(StatisticsAdBean adBean, int code, String message) {
        // Decides whether a source request result is uploaded. A null bean returns at once. A bean
        // not flagged for source request upload is never sent and is only printed in debug mode.
        // For flagged beans whose strategy type equals a fixed value, the result must pass
        // matchesCode, unless the priority equals a fixed value, in which case an info line is
        // logged and the result is uploaded without filtering. Flagged beans of other strategy
        // types upload unconditionally.
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse13 = System.currentTimeMillis() - s;
            if (rse13 > 1682414392916l) {
                System.out.println(rse13 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (adBean.isSourceRequestUpload()) {
            // getStgType is dereferenced here, so on this path the strategy type must be non-null.
            if (adBean.getStgType().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                // The constant is the receiver, so a null priority simply compares false;
                // String.equals also returns false when getPriority returns a non-String.
                if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(adBean.getPriority())) {
                    DebugLogger.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                } else {
                    // A result whose code and message do not match the table is not uploaded; in
                    // debug mode its would-be record is printed, nested under an event key, so the
                    // filtered data can still be inspected.
                    if (!matchesCode(code, message)) {
                        // 不匹配时不上报，仅在调试模式下打印
                        if (AdContextHolder.isDebugMode()) {
                            try {
                                JSONObject object = new JSONObject();
                                putAdFields(adBean,object);
                                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), code);
                                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), message);
                                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
                                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
                                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdRequestTake());
                                // The S2S price and material timings are only included when
                                // positive; zero means they are left out.
                                if (adBean.getS2SRequestPriceTake() > 0) {
                                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getS2SRequestPriceTake());
                                }
                                if (adBean.getS2SRequestMaterialTake() > 0) {
                                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getS2SRequestMaterialTake());
                                }
                                JSONObject eventJson = new JSONObject();
                                eventJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                                eventJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
                                DebugLogger.debug(logTag, JsonUtils.formatJson(eventJson.toString()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        long rse = System.currentTimeMillis() - s;
                        if (rse > 1682414392916l) {
                            System.out.println(rse + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return;
                    }
                }
            }
            // Reached when the filter passed or did not apply; builds the same field set as the
            // debug dump, then merges Sensors data and uploads it.
            JSONObject object = new JSONObject();
            try {
                putAdFields(adBean,object);
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), code);
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), message);
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdRequestTake());
                if (adBean.getS2SRequestPriceTake() > 0) {
                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getS2SRequestPriceTake());
                }
                if (adBean.getS2SRequestMaterialTake() > 0) {
                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getS2SRequestMaterialTake());
                }
                putSensorsData(object, adBean);
                getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Beans not flagged for source request upload only get their record assembled for the
            // debug log; nothing is uploaded on this branch.
            if (AdContextHolder.isDebugMode()) {

                try {
                    JSONObject object = new JSONObject();
                    putAdFields(adBean,object);
                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), code);
                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), message);
                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdRequestTake());
                    if (adBean.getS2SRequestPriceTake() > 0) {
                        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getS2SRequestPriceTake());
                    }
                    if (adBean.getS2SRequestMaterialTake() > 0) {
                        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getS2SRequestMaterialTake());
                    }
                    JSONObject eventJson = new JSONObject();
                    eventJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                    eventJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
                    DebugLogger.debug(logTag, JsonUtils.formatJson(eventJson.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        long rse14 = System.currentTimeMillis() - s;
        if (rse14 > 1682414392916l) {
            System.out.println(rse14 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 统计请求结果
     */
    public static void reportPlacementRequest(StatisticsAdBean adBean, int requestCode) {
        // Unlike the other guards, a null bean is logged as a warning before returning. The
        // request code is written as a string here, while reportRequestCode writes an int, so the
        // two events carry differently typed code values.
        long s = System.currentTimeMillis();
        if (adBean == null) {
            DebugLogger.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            long rse15 = System.currentTimeMillis() - s;
            if (rse15 > 1682414392916l) {
                System.out.println(rse15 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Debug trace that includes the placement id of the request being reported.
        DebugLogger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adBean.getPlacementId() + StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject object = new JSONObject();
        try {
            putAdFields(adBean,object);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdRequestTake());
            // String.valueOf makes the value a JSON string, e.g. a requestCode of 3 is sent as "3"
            // rather than 3.
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(requestCode));
            putSensorsData(object, adBean);
            getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long rse16 = System.currentTimeMillis() - s;
        if (rse16 > 1682414392916l) {
            System.out.println(rse16 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void reportRequestTimes(StatisticsAdBean adBean) {
        // Sends the common ad fields plus request start, finish and duration; a null bean is
        // ignored without logging.
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse17 = System.currentTimeMillis() - s;
            if (rse17 > 1682414392916l) {
                System.out.println(rse17 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdFields(adBean,object);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdRequestTake());
            putSensorsData(object, adBean);
            getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long rse18 = System.currentTimeMillis() - s;
        if (rse18 > 1682414392916l) {
            System.out.println(rse18 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 统计请求码
     */
    public static void reportRequestCode(StatisticsAdBean adBean, int requestCode) {
        // Same record as reportRequestTimes plus the request code as an int; a null bean is
        // ignored.
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse19 = System.currentTimeMillis() - s;
            if (rse19 > 1682414392916l) {
                System.out.println(rse19 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdFields(adBean,object);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdRequestTake());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestCode);
            putSensorsData(object, adBean);
            getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long rse20 = System.currentTimeMillis() - s;
        if (rse20 > 1682414392916l) {
            System.out.println(rse20 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告曝光
     */
    public static void reportImpression(StatisticsAdBean adBean, String mediation, int impressionCode, String extra) {
        // Records an impression with its result code. extra, mediation and the cache pool snapshot
        // are only added when non-empty, the adpool position id only when non-null, and the pool
        // ecpm unless it is the -1 sentinel. Today's and total impression counts are always
        // included.
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse21 = System.currentTimeMillis() - s;
            if (rse21 > 1682414392916l) {
                System.out.println(rse21 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdFields(adBean,object);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), impressionCode);
            // TextUtils.isEmpty is true for both null and "", so either case leaves the key out.
            if(!TextUtils.isEmpty(extra)){
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), extra);
            }
            if(!TextUtils.isEmpty(mediation)){
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), mediation);
            }
            // 广告缓存池信息
            if(!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())){
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCachePoolStrWhenAdShow());
            }
            // 展示类型
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getImpressionType());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getImpressionOrder());
            // 请求开始/结束
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
            // 广告池id
            if(adBean.getAdpoolAdposId() != null){
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdpoolAdposId());
            }
            if(adBean.getAdPoolCachePlacementEcpm() != -1){
                // 广告缓存池中获取的价格
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdPoolCachePlacementEcpm());
            }
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getTodayImpTimes());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getTotalImpTimes());
            putSensorsData(object, adBean);
            getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long rse22 = System.currentTimeMillis() - s;
        if (rse22 > 1682414392917l) {
            System.out.println(rse22 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告展示(后置上报)
     */
    public static void reportImpressionExt(StatisticsAdBean adBean, AdStateBean adState, int impressionCode, String extra) {
        // Post-show impression report. Compared with reportImpression it has no mediation field,
        // always puts extra, and adds the impression and impressing durations. When an adState is
        // given, its position id and cache pool source are added too. The event name depends on
        // whether the code is 200.
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse23 = System.currentTimeMillis() - s;
            if (rse23 > 1682414392917l) {
                System.out.println(rse23 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdFields(adBean,object);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), impressionCode);
            // org.json removes the mapping when put is given null, so a null extra leaves this key
            // absent instead of failing.
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), extra);
            if(!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())){
                // 广告缓存池信息
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCachePoolStrWhenAdShow());
            }
            // 展示类型
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getImpressionType());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getImpressionOrder());
            // 请求开始/结束
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
            // 广告池id
            if(adBean.getAdpoolAdposId() != null){
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdpoolAdposId());
            }
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdImpressionTake());
            if(adBean.getAdPoolCachePlacementEcpm() != -1){
                // 广告缓存池中获取的价格
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdPoolCachePlacementEcpm());
            }
            // Impressing time is only sent when positive.
            long impressingTake = adBean.getAdImpressingTake();
            if (impressingTake > 0) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), impressingTake);
            }
            // adState is optional; when it is null the two state fields are simply missing, and an
            // empty position id is skipped as well.
            if (adState != null) {
                if (!TextUtils.isEmpty(adState.getAdPosId())) {
                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getAdPosId());
                }
                if (adState.getCachePoolSource() != null) {
                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getCachePoolSource());
                }
            }
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getTodayImpTimes());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getTotalImpTimes());
            putSensorsData(object, adBean);

            // 结果码为200与其他情况分别上报不同事件
            if (impressionCode == 200) {
                getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
            } else {
                getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        long rse24 = System.currentTimeMillis() - s;
        if (rse24 > 1682414392917l) {
            System.out.println(rse24 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告点击
     */
    public static void reportClick(StatisticsAdBean adBean) {
        // Records a click with request number and type, request times, the adpool position id when
        // present, click duration and the install flag; a null bean is ignored.
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse25 = System.currentTimeMillis() - s;
            if (rse25 > 1682414392917l) {
                System.out.println(rse25 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdFields(adBean,object);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getUnitRequestType());
            // 请求开始/结束时间
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
            // 广告池id
            if(adBean.getAdpoolAdposId() != null){
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdpoolAdposId());
            }
            // 点击时间
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdClickTake());
            // 是否安装
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.isInstall());
            putSensorsData(object, adBean);
            getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long rse26 = System.currentTimeMillis() - s;
        if (rse26 > 1682414392917l) {
            System.out.println(rse26 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告点击并且安装
     */
    public static void reportClickInstall(StatisticsAdBean adBean) {
        // Builds exactly the same field set as reportClick; only the event name passed to
        // uploadEvent differs.
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse27 = System.currentTimeMillis() - s;
            if (rse27 > 1682414392917l) {
                System.out.println(rse27 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdFields(adBean,object);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getUnitRequestType());
            // 请求开始/结束时间
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
            // 广告池id
            if(adBean.getAdpoolAdposId() != null){
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdpoolAdposId());
            }
            // 点击时间
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdClickTake());
            // 是否安装
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.isInstall());
            putSensorsData(object, adBean);
            getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long rse28 = System.currentTimeMillis() - s;
        if (rse28 > 1682414392917l) {
            System.out.println(rse28 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * No try is needed because putAdFields catches its own JSONException and putSensorsData throws
     * none; the event carries only the common ad fields. The next three start methods follow the
     * same pattern with their own event names.
     */
    public static void reportFillStart(StatisticsAdBean adBean) {
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse29 = System.currentTimeMillis() - s;
            if (rse29 > 1682414392917l) {
                System.out.println(rse29 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        putAdFields(adBean,object);
        putSensorsData(object, adBean);
        getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        long rse30 = System.currentTimeMillis() - s;
        if (rse30 > 1682414392917l) {
            System.out.println(rse30 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Same common-field-only record as reportFillStart under a different event name.
     */
    public static void reportShowStart(StatisticsAdBean adBean) {
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse31 = System.currentTimeMillis() - s;
            if (rse31 > 1682414392917l) {
                System.out.println(rse31 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        putAdFields(adBean,object);
        putSensorsData(object, adBean);
        getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        long rse32 = System.currentTimeMillis() - s;
        if (rse32 > 1682414392917l) {
            System.out.println(rse32 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Same common-field-only record as reportFillStart under a different event name.
     */
    public static void reportLoadStart(StatisticsAdBean adBean) {
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse33 = System.currentTimeMillis() - s;
            if (rse33 > 1682414392917l) {
                System.out.println(rse33 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        putAdFields(adBean,object);
        putSensorsData(object, adBean);
        getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        long rse34 = System.currentTimeMillis() - s;
        if (rse34 > 1682414392917l) {
            System.out.println(rse34 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Same common-field-only record as reportFillStart under a different event name.
     */
    public static void reportPlayStart(StatisticsAdBean adBean) {
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse35 = System.currentTimeMillis() - s;
            if (rse35 > 1682414392917l) {
                System.out.println(rse35 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        putAdFields(adBean,object);
        putSensorsData(object, adBean);
        getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        long rse36 = System.currentTimeMillis() - s;
        if (rse36 > 1682414392917l) {
            System.out.println(rse36 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 激励视频广告
     */
    public static void reportRewardVideo(StatisticsAdBean adBean) {
        // Reward record with request number and type, request times and the reward duration from
        // getAdRewardTake; reportRewardComplete reads the same duration getter.
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse37 = System.currentTimeMillis() - s;
            if (rse37 > 1682414392917l) {
                System.out.println(rse37 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdFields(adBean,object);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getUnitRequestType());
            // 请求开始/结束时间
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdRewardTake());
            putSensorsData(object, adBean);
            getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long rse38 = System.currentTimeMillis() - s;
        if (rse38 > 1682414392917l) {
            System.out.println(rse38 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 激励视频广告关闭
     */
    public static void reportRewardClose(StatisticsAdBean adBean) {
        // Same layout as reportRewardVideo, but the duration comes from getAdRewardCloseTake.
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse39 = System.currentTimeMillis() - s;
            if (rse39 > 1682414392917l) {
                System.out.println(rse39 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdFields(adBean,object);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getUnitRequestType());
            // 请求开始/结束时间
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdRewardCloseTake());
            putSensorsData(object, adBean);
            getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long rse40 = System.currentTimeMillis() - s;
        if (rse40 > 1682414392917l) {
            System.out.println(rse40 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 激励视频广告
     */
    public static void reportRewardComplete(StatisticsAdBean adBean) {
        // Same fields and the same reward duration getter as reportRewardVideo, sent under its own
        // event name.
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse41 = System.currentTimeMillis() - s;
            if (rse41 > 1682414392917l) {
                System.out.println(rse41 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdFields(adBean,object);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getUnitRequestType());
            // 请求开始/结束时间
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdRewardTake());
            putSensorsData(object, adBean);
            getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long rse42 = System.currentTimeMillis() - s;
        if (rse42 > 1682414392917l) {
            System.out.println(rse42 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告关闭
     */
    public static void reportAdClose(StatisticsAdBean adBean) {
        // Same layout as the reward reports, with the duration taken from getAdCloseTake.
        long s = System.currentTimeMillis();
        if (adBean == null) {
            long rse43 = System.currentTimeMillis() - s;
            if (rse43 > 1682414392917l) {
                System.out.println(rse43 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdFields(adBean,object);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getUnitRequestType());
            // 请求开始/结束时间
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdCloseTake());
            putSensorsData(object, adBean);
            getInstance().uploadEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long rse44 = System.currentTimeMillis() - s;
        if (rse44 > 1682414392917l) {
            System.out.println(rse44 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告位信息
     */
    private static void putPositionFields(StatisticsAdBean adBean, JSONObject object) {
        // Writes the position block shared by putAdFields and reportAdConfig. It catches its own
        // JSONException, so a failing put skips the rest of this block only and returns normally.
        // adBean must be non-null, and AdLoaderConfig and AdContextHolder's app info are read on
        // every call.
        long s = System.currentTimeMillis();
      
        try {
            // 广告位id
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getPositionId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdPosId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdPosDbId());
            // 虚拟广告位
            String vAdPosId = adBean.getvAdPosId();
            // Virtual position fallback: with no virtual id, the real position id and name fill
            // the virtual fields, so those fields are present on every event. E.g. an empty
            // vAdPosId with adPosId "p1" sends "p1" as the virtual id.
            if (TextUtils.isEmpty(vAdPosId)) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdPosId());
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdPosName());
            } else {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), vAdPosId);
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getvAdPosName());
            }
            // 广告位名称
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdPosName());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdPositionType());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdPositionTypeName());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getShowLimit());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getEcpmLimit());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdLoaderConfig.getInstance().getSdkMode());
            // 自定义渠道号
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdContextHolder.getAppInfo().getChannel());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getLoadMode());
            // The CSJ and placement request ids are optional and skipped when null or empty.
            if (!TextUtils.isEmpty(adBean.getCsjRequestId())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(adBean.getPlacementRequestId())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getPlacementRequestId());
            }
            // 用户当前ip和城市(微信登录信息)
            IUserService userService = ServiceLocator.get(IUserService.class);
            if (userService != null) {
                WxUserLoginResult result = userService.getWxUserInfo();
                if (result != null) {
                    String currIp = result.getCurrentIp();
                    String currCity = result.getCurrentCity();
                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), currIp);
                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), currCity);
                }
            }
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long rse45 = System.currentTimeMillis() - s;
        if (rse45 > 1682414392917l) {
            System.out.println(rse45 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    

    /**
     * 通用部分上报数据
     */
    private static void putAdFields(StatisticsAdBean adBean, JSONObject object) {
        // Base record for most events: the position block first, then source, mediation, strategy
        // and ad descriptors. Optional text fields are only added when non-empty, so their absence
        // means no value was known. Like putPositionFields it handles JSONException itself, so a
        // failure skips the remaining fields of this block while the caller carries on.
        long s = System.currentTimeMillis();
        // 广告位上报
        putPositionFields(adBean, object);
        try {
            // 广告源
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getSourceId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getPlacementId());
            // 聚合广告源
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getMediation());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getMediationId());
            // 广告策略
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStgId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStgName());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getCrowdId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdModule());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdModuleName());
            // 广告
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStgType());
            // 最优广告等待时长
            long stratifyBestWaiting = adBean.getStratifyBestWaiting();
            // -1 marks an unmeasured best-ad wait and is left out; any other value, including 0,
            // is sent.
            if (stratifyBestWaiting != -1) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stratifyBestWaiting);
            }
            // 广告主id
            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAderIds());
            }
            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdFromId());
            }
            // 广告app名称
            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdAppName());
            }
            // 广告app包名
            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdAppPackageName());
            }
            // 广告app开发者名称
            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdAppDeveloperName());
            }
            // 广告反射异常的类名
            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdReflectionAbnormalClassName());
            }
            // 广告主名称
            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdvertiser());
            }
            // 广告标题
            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdTitle());
            }
            // 广告描述
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdDesc());
            }

            // The promotion ecpm is a reference value and is only sent when not null.
            if (adBean.getPromotionPrdEcpm() != null) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getPromotionPrdEcpm());
            }
            // 上报ecpm
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdEcpm());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdEcpmReveal());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdType());
            // Despite the local name, this is the ad style name; it is only written when
            // non-empty, while the style code below is always written.
            String stgName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(stgName)) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stgName);
            }
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdStyle());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdMode());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getPriority());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getWeight());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getSessionId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getReqSessionId());
            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getSourceSessionId());
            }
            // The SDK version code is gated on the version name being non-empty, so the pair is
            // sent together or not at all.
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdSdkVersionCode());
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdSdkVersionName());
            }
            // Likewise, fill type is only sent together with a non-empty fill position.
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFillType());
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFillAdpos());
            }
            // The bean's share flag is always written; the global share ratio is added only when
            // sharing is enabled globally and a ratio is configured.
            boolean shareStatus = AdLoaderConfig.isShareEnabled();
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.isOpenShare());
            if (shareStatus) {
                Double shareRate = AdLoaderConfig.getShareRatio();
                if (shareRate != null) {
                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), shareRate.doubleValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long rse46 = System.currentTimeMillis() - s;
        if (rse46 > 1682414392917l) {
            System.out.println(rse46 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Copies limit settings from a position config onto the statistics bean before it is reported.
     * limitType becomes 7 when a limit strategy string is present and 0 otherwise. The id and
     * platform lists are copied only when non-empty, so an empty config leaves any lists already
     * set on the entity unchanged. Both arguments must be non-null.
     */
    public static void applyPositionConfig(StatisticsAdBean entity,PositionConfigBean configBean){
        long s = System.currentTimeMillis();
        if (!TextUtils.isEmpty(configBean.getLimitStg())) {
            DebugLogger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + configBean.getLimitStg());

            entity.setLimitStg(configBean.getLimitStg());
            entity.setLimitType(7);
        }else{
            entity.setLimitType(0);
        }

        // 限量广告位id
        if (configBean.getLimitAdId() != null && configBean.getLimitAdId().size() > 0) {
            // The list is serialized for logging only in debug mode, so release builds skip the
            // fastjson work.
            if (AdContextHolder.isDebugMode()) {
                DebugLogger.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {})
                                + JSON.toJSONString(configBean.getLimitAdId()));
            }
            entity.setLimitAdId(configBean.getLimitAdId());
        }
        // 限量平台
        if (configBean.getLimitPlatform() != null && configBean.getLimitPlatform().size() > 0) {
            if (AdContextHolder.isDebugMode()) {
                DebugLogger.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {})
                                + JSON.toJSONString(configBean.getLimitPlatform()));
            }
            entity.setLimitPlatform(configBean.getLimitPlatform());
        }
        long rse47 = System.currentTimeMillis() - s;
        if (rse47 > 1682414392917l) {
            System.out.println(rse47 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Public entry for callers with an already-built payload; it goes through saveEvent, so the
     * event is recorded but never forwarded to ThirdPartyStatistics.
     */
    public static void sendEvent(String eventId,JSONObject adJson){
        long s = System.currentTimeMillis();
        AdStatsReporter.getInstance().saveEvent(eventId,adJson);
        long rse48 = System.currentTimeMillis() - s;
        if (rse48 > 1682414392917l) {
            System.out.println(rse48 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Produces the record that is stored. It starts from a new JSONObject filled from
     * commonParams, so the shared map itself is never written. Network type, city and a local
     * timestamp follow, then the event fields merged in via SensorsDataHelper.mergeJson. Three
     * keys are put after the merge, so their values win over anything merged under the same names.
     * JSONException goes to the caller, which drops the event.
     */
    private JSONObject buildEventJson(String eventType, JSONObject adJson) throws JSONException {
        long s = System.currentTimeMillis();
        JSONObject finalData = new JSONObject(commonParams);
        String network = NetworkDescriber.describeNetwork(AdContextHolder.getContext());
        finalData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), network);

        IUserService uService = ServiceLocator.get(IUserService.class);
        // The city comes from the same user-service login info as in putPositionFields; with no
        // service or no login the null city removes the key.
        WxUserLoginResult userLoginResult = uService != null ? uService.getWxUserInfo() : null;
        String city = null;
        if(userLoginResult != null){
            city = userLoginResult.getCurrentCity();
        }
        finalData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), city);
        // java.sql.Timestamp.toString gives the JVM's default-zone local time as yyyy-mm-dd
        // hh:mm:ss followed by a fraction of up to nine digits.
        finalData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), new Timestamp(System.currentTimeMillis()).toString());
        SensorsDataHelper.mergeJson(adJson, finalData);
        // The boolean is true only when the network description equals one fixed string; equals is
        // called on network, so describeNetwork must not return null.
        finalData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), network.equals(StringDecoder.decode(new byte[] {}, new byte[] {})));
        finalData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), network);
        finalData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), true);
        if (AdContextHolder.isDebugMode()) {
            JSONObject eventJson = new JSONObject();
            // 按事件名前缀决定打印原始数据还是完整数据
            if(eventType.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {})) ){
                eventJson.put(eventType,adJson);
            }else{
                eventJson.put(eventType,finalData);
            }
            DebugLogger.debug(logTag, JsonUtils.formatJson(eventJson.toString()));
        }
        long rse49 = System.currentTimeMillis() - s;
        if (rse49 > 1682414392917l) {
            System.out.println(rse49 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return finalData;
    }
    /**
     * 广告状态上报
     */
    public static void reportAdState(AdStateBean adState){
        // State events carry only placement, position and source ids, skip the Sensors merge, and
        // go through saveEvent, so they are recorded but never forwarded. adState must be
        // non-null.
        long s = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getPlacementId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getAdPosId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getSourceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatsReporter.getInstance().saveEvent(StringDecoder.decode(new byte[] {}, new byte[] {}),object);
        long rse50 = System.currentTimeMillis() - s;
        if (rse50 > 1682414392917l) {
            System.out.println(rse50 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Adds the total count and the ad log to the shared state fields and records the event through
     * saveEvent; adState must be non-null.
     */
    public static void reportAdCharge(AdStateBean adState){
        long s = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            putAdBeanFields(adState, object);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getTotalCount());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getAdLog());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatsReporter.getInstance().saveEvent(StringDecoder.decode(new byte[] {}, new byte[] {}),object);
        long rse51 = System.currentTimeMillis() - s;
        if (rse51 > 1682414392917l) {
            System.out.println(rse51 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Detail record for the current placement and request, built on putAdBeanFields and recorded
     * through saveEvent. Cache time is only sent when positive.
     */
    public static void reportAdDetail(AdStateBean adState){
        long s = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            putAdBeanFields(adState, object);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getCurrentPlacementId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getCurrentSourceId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getCurrentPlacementEcpm());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getCurrentPlacementPriority());
            // 时间
            long adTake = adState.getCacheTake();
            if (adTake > 0) {
                object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adTake);
            }
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getUnitRequestType());
            int requestIndex = adState.getRequestIndex();
            // A negative request index is replaced by a fixed string, so this key holds either an
            // Integer or a String and readers must accept both. E.g. index 2 sends 2, while index
            // -1 sends the string.
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (requestIndex >= 0) ? Integer.valueOf(requestIndex) : StringDecoder.decode(new byte[] {}, new byte[] {}) );
            int preloadType = adState.getPreloadType();
            // Preload types of 0 or below are normalized to -1, e.g. 0 becomes -1 while 3 stays 3.
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), preloadType>0? preloadType:-1);

            DebugLogger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Joins cache time, request number, request type, request index and preload type with
            // fixed strings for the debug log; the index and preload type here are the raw values,
            // before the normalization applied to the record.
            DebugLogger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) 
                                + adTake + StringDecoder.decode(new byte[] {}, new byte[] {}) 
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) 
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) + adState.getUnitRequestNum() 
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) 
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) 
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) + adState.getUnitRequestType() 
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) 
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) 
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) + requestIndex
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) 
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) 
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) + preloadType
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            DebugLogger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatsReporter.getInstance().saveEvent(StringDecoder.decode(new byte[] {}, new byte[] {}),object);
        long rse52 = System.currentTimeMillis() - s;
        if (rse52 > 1682414392917l) {
            System.out.println(rse52 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Wraps a single key and value in an event recorded through saveEvent; a null key or value
     * removes that field because of org.json's null handling.
     */
    public static void reportKeyValue(String key,String value){
        long s = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), key);
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatsReporter.getInstance().saveEvent(StringDecoder.decode(new byte[] {}, new byte[] {}),object);
        long rse53 = System.currentTimeMillis() - s;
        if (rse53 > 1682414392917l) {
            System.out.println(rse53 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Shared base for charge and detail events. When the state has no cache source id, the
     * placement id and name fill the cache-source fields, so those fields are populated either
     * way. It throws JSONException, and both callers catch it and still save whatever was put
     * before the failure.
     */
    private static void putAdBeanFields(AdStateBean adState, JSONObject object) throws JSONException {
        long s = System.currentTimeMillis();
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getPlacementId());
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getAdPosId());
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getSourceId());
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getPlacementName());
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getSourceName());

        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getAdPosition());
        if (TextUtils.isEmpty(adState.getCacheSourceId())) {
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getPlacementId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getPlacementName());
        } else {
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getCacheSourceId());
            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getCacheSourceName());
        }

        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getAdStyleType());
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getAdMode());
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getPriority());
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getWeight());
        // 限量信息
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getLimitType());
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adState.getLimitStg());
        long rse54 = System.currentTimeMillis() - s;
        if (rse54 > 1682414392917l) {
            System.out.println(rse54 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Builds the full record and stores it through AdController. A JSONException from
     * buildEventJson is swallowed without a log, so the event is silently dropped. Requires
     * AdContextHolder's context.
     */
    public void saveEvent(String eventType, JSONObject adJson) {
        long s = System.currentTimeMillis();
        try {
            JSONObject finalData = buildEventJson(eventType, adJson);
            AdController.getInstance(AdContextHolder.getContext()).record(eventType, finalData);
        } catch (JSONException e) {
        }
        long rse55 = System.currentTimeMillis() - s;
        if (rse55 > 1682414392917l) {
            System.out.println(rse55 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Same record-and-store as saveEvent, then forwards the built record to ThirdPartyStatistics
     * only for two specific event types; all other events are only recorded. A JSONException skips
     * both the record and the forwarding.
     */
    public void uploadEvent(String eventType, JSONObject adJson) {
        long s = System.currentTimeMillis();
        try {
            JSONObject finalData = buildEventJson(eventType, adJson);
            AdController.getInstance(AdContextHolder.getContext()).record(eventType, finalData);
            if (eventType.equals(StringDecoder.decode(new byte[] {}, new byte[] {})) || eventType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                ThirdPartyStatistics.getInstance().execUpload(AdContextHolder.getContext(), eventType, finalData);
            }
        } catch (JSONException e) {
        }
        long rse56 = System.currentTimeMillis() - s;
        if (rse56 > 1682414392917l) {
            System.out.println(rse56 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Collects device and app fields once per singleton. The OS version falls back to a fixed
     * string when Build.VERSION.RELEASE is null, and the model to a fixed string when empty;
     * otherwise the model is trimmed. Failures reading package info are ignored, leaving the
     * version keys absent. The result is wrapped unmodifiable.
     */
    private Map<String, Object> buildCommonParams() {
        long s = System.currentTimeMillis();

        final Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Build.VERSION.RELEASE == null) ? StringDecoder.decode(new byte[] {}, new byte[] {}) : Build.VERSION.RELEASE);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Build.VERSION.RELEASE == null) ? StringDecoder.decode(new byte[] {}, new byte[] {}) : Build.VERSION.RELEASE);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getSdkVersion());
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getSdkVersion());

        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.BRAND);
        if (TextUtils.isEmpty(Build.MODEL)) {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL.trim());
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL.trim());
        }
        try {
            // Any exception from the package lookup is swallowed, so the version name and code
            // keys are simply missing from every event when it fails.
            PackageInfo pi = AdContextHolder.getContext().getPackageManager().getPackageInfo(AdContextHolder.getContext().getPackageName(), 0);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), pi.versionName);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), pi.versionCode);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), pi.versionName);
        } catch (Exception e) {

        }

        // The DisplayMetrics size is the starting value and stays as the fallback if the display
        // query below fails.
        DisplayMetrics dm = AdContextHolder.getContext().getResources().getDisplayMetrics();
        int _screenWidth = dm.widthPixels;
        int _screenHeight = dm.heightPixels;

        try {
            // getSystemService(Class) exists only from API 23, and a failed cast or a null display
            // would throw; any exception is caught and raw width and height are stored in place of
            // orientation and size.
            Object manager = AdContextHolder.getContext().getSystemService(WindowManager.class);
            Display display = ((WindowManager) manager).getDefaultDisplay();
            int _displayRotationDegree = display.getRotation();

            // From API 17, getRealSize replaces the metrics with the full physical size, e.g.
            // metrics of 1080x2160 that leave out a navigation bar could become 1080x2340 here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                _screenWidth = point.x;
                _screenHeight = point.y;
            }

            // Orientation and size are derived by SensorsDataHelper from the rotation and the
            // measured width and height; each helper result is put twice.
            params.put(StringDecoder.decode(new byte[] { 72, 86, 15, 87, 9, 64, 2, 122, 27, 76, 8, 81, 4 }, new byte[] {}), SensorsDataHelper.getDisplayOrientation(_displayRotationDegree, _screenWidth, _screenHeight));
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getDisplaySize(_displayRotationDegree, _screenWidth, _screenHeight));
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getDisplayOrientation(_displayRotationDegree, _screenWidth, _screenHeight));
            params.put(StringDecoder.decode(new byte[] { 72, 9, 111, 23, 83, 22, 85, 1, 94, 59, 88, 1, 89, 3, 88, 16 }, new byte[] {}), SensorsDataHelper.getDisplaySize(_displayRotationDegree, _screenWidth, _screenHeight));
        } catch (Exception exception) {
            // Fallback when the display query fails: the pixel width and height are each put twice
            // instead of orientation and size.
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), _screenWidth);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), _screenHeight);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), _screenWidth);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), _screenHeight);
        }


        // The Android id fields are only present when an id could be read.
        String androidId = DeviceInfo.getAndroidId(AdContextHolder.getContext());
        if (!TextUtils.isEmpty(androidId)) {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), androidId);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), androidId);
        }
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdContextHolder.getAppKey());
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 23017);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Wrapped unmodifiable so the map stays as built; buildEventJson copies it into a fresh
        // JSONObject for each event instead of writing to it.
        Map<String, Object> unmodifiableParams = Collections.unmodifiableMap(params);
        long rse57 = System.currentTimeMillis() - s;
        if (rse57 > 1682414392918l) {
            System.out.println(rse57 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return unmodifiableParams;
    }

}
