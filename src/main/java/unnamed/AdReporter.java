/*
 * Builds a JSON record for each ad lifecycle event and hands it to the third-party statistics
 * uploader; it can also post simple report objects through ReportRequest. Each public report
 * method maps its event to an integer type from 0 to 5 and passes it to sendEventWithExtra. That
 * method merges fixed fields, the scene and request tags, the caller's map, an extra map holding
 * the user's current city, and the show and click counts from the SDK config service. uploadEvent
 * then picks an event name by type, flattens the extra object into the top level and uploads it.
 * One process-wide instance holds the application context and the request client.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一上报
 */

public class AdReporter {

    /**
     * Lazily created singleton using double-checked locking; volatile lets other threads see a
     * fully constructed instance once the reference is set.
     */
    private static volatile AdReporter instance;
    private Context appContext;
    private ReportRequest reportRequest;

    /**
     * Keeps the application context rather than the passed one, so the long-lived singleton does
     * not hold on to an Activity.
     */
    private AdReporter(Context context) {
        appContext = context.getApplicationContext();
        reportRequest = new ReportRequest(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used; later calls ignore their argument and return the
     * existing instance.
     */
    public static AdReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdReporter.class) {
                if (instance == null) {
                    instance = new AdReporter(context);
                }
            }
        }
        return instance;
    }

    /**** 广告的曝光、点击、请求、加载完成、失败 */

    public void reportAdShow(SceneAdRequest adRequest, String sdk, String adIdString, int adPrice, Map<String, Object> map) {
        // Show events use type 0 and pass the request, so its scene and request tags are added to
        // the record.
        sendEvent(adRequest.getPositionId(), sdk, adIdString, adPrice, 0, adRequest, map);
    }
    public void reportAdShowWithExtra(SceneAdRequest adRequest, String sdk, String adIdString, int adPrice, Map<String, Object> map, Map<String, Object> extraParams) {
        sendEventWithExtra(adRequest.getPositionId(), sdk, adIdString, adPrice, 0, adRequest, map, extraParams);
    }

    /**
     * Click events use type 1 and, like shows, include the request's tags.
     */
    public void reportAdClick(SceneAdRequest adRequest, String sdk, String adIdString, int adPrice, Map<String, Object> map) {
        sendEvent(adRequest.getPositionId(), sdk, adIdString, adPrice, 1, adRequest, map);
    }
    public void reportAdClickWithExtra(SceneAdRequest adRequest, String sdk, String adIdString, int adPrice, Map<String, Object> map,Map<String, Object> extraParams) {
        sendEventWithExtra(adRequest.getPositionId(), sdk, adIdString, adPrice, 1, adRequest, map, extraParams);
    }


    /**
     * Type 2 is built into JSON like the other types, but uploadEvent drops it, so request events
     * lead to no upload.
     */
    public void reportAdRequest(String positionId, String sdk, String adIdString, int adPrice, Map<String, Object> map) {
        sendEvent(positionId, sdk, adIdString, adPrice, 2, null, map);
    }

    /**
     * Load events use type 3 and have no request tags, because adRequest is null.
     */
    public void reportAdLoad(String positionId, String sdk, String adIdString, int adPrice, Map<String, Object> map) {
        sendEvent(positionId, sdk, adIdString, adPrice, 3, null, map);
    }

    /**
     * Error events use type 4 and also have no request tags.
     */
    public void reportAdError(String positionId, String sdk, String adIdString, int adPrice, Map<String, Object> map) {
        sendEvent(positionId, sdk, adIdString, adPrice, 4, null, map);
    }

    /**
     * Type 5 passes a fixed decoded sdk value in place of a caller-supplied one.
     */
    public void reportAdEvent(String positionId, String adIdString, int adPrice, Map<String, Object> map) {
        sendEvent(positionId, StringDecoder.decode(new byte[0], new byte[0]), adIdString, adPrice, 5, null, map);
    }


    private void sendEvent(String positionId, String sdk, String adIdString, int adPrice, int type, SceneAdRequest adRequest, Map<String, Object> map) {
        sendEventWithExtra(positionId, sdk, adIdString, adPrice, type, adRequest, map, null);
    }

    /**
     * Fields are put in a fixed order, so later puts replace earlier ones with the same key: base
     * fields, then tags, then the caller's map, then the extra object, then the counters. On a
     * JSONException the partly filled object is still uploaded.
     */
    private void sendEventWithExtra(String positionId, String sdk, String adIdString, int adPrice, int type, SceneAdRequest adRequest, Map<String, Object> map, Map<String, Object> extraParams) {
        JSONObject json = new JSONObject();
        int adInt = -1;
        try {
            // A null or non-numeric positionId leaves -1; for example "1024" gives 1024 and "abc"
            // gives -1.
            adInt = Integer.parseInt(positionId);
        } catch (Exception e) {
            // 非数字时保持 -1
        }
        try {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adInt);
            json.put(StringDecoder.decode(new byte[0], new byte[0]), sdk);
            json.put(StringDecoder.decode(new byte[0], new byte[0]), type);
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adIdString);
            // The price is sent as a string only when it is positive; for example 150 becomes
            // "150", while 0 or a negative price becomes an empty string.
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPrice > 0 ? String.valueOf(adPrice) : "");
            // Picks one of two values depending on whether sdk equals a single decoded name;
            // TextUtils.equals treats two nulls as equal.
            json.put(StringDecoder.decode(new byte[0], new byte[0]),
                    TextUtils.equals(sdk, StringDecoder.decode(new byte[0], new byte[0]))
                            ? StringDecoder.decode(new byte[0], new byte[0])
                            : StringDecoder.decode(new byte[0], new byte[0]));

            if (adRequest != null) {
                json.put(StringDecoder.decode(new byte[0], new byte[0]), adRequest.getSceneTag());
                json.put(StringDecoder.decode(new byte[0], new byte[0]), adRequest.getRequestTag());
            }
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // Caller entries come after the base fields, so a colliding key replaces the
                    // base value, and org.json removes a key whose value is null.
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            // A map is created only when none is given; a map passed by the caller is modified by
            // the city put below.
            if(extraParams==null){
                extraParams=new HashMap<>();
            }
            WxUserLoginResult result = ServiceLocator.getService(IUserService.class).getWxUserInfo();
            String cityName = result==null?null:result.getCurrentCity();
            extraParams.put(StringDecoder.decode(new byte[0], new byte[0]), cityName);
            // The extras are nested under one key here and flattened again in uploadEvent.
            JSONObject extraJsonObj = new JSONObject(extraParams);
            json.put(StringDecoder.decode(new byte[0], new byte[0]), extraJsonObj);

            ISdkConfigService configService = ServiceLocator.getService(ISdkConfigService.class);
            // Counters are added only when positive, so zero counts are left out instead of being
            // sent as 0.
            int showTimes = configService.getAdShowTimes(appContext);
            if (showTimes > 0) {
                json.put(StringDecoder.decode(new byte[0], new byte[0]), showTimes);
            }
            int clickTimes = configService.getAdClickTimes(appContext);
            if (clickTimes > 0) {
                json.put(StringDecoder.decode(new byte[0], new byte[0]), clickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadEvent(json, type);
    }

    /**
     * Any type other than 0, 1, 3, 4 or 5 leaves the event name empty, and the method returns
     * before uploading.
     */
    private void uploadEvent(JSONObject json, int type) {
        // 类型 2（请求）不上报
        String event = "";
        switch (type) {
            case 0:
                event = StringDecoder.decode(new byte[0], new byte[0]);
                break;
            case 1:
                event = StringDecoder.decode(new byte[0], new byte[0]);
                break;
            case 3:
                event = StringDecoder.decode(new byte[0], new byte[0]);
                break;
            case 4:
                event = StringDecoder.decode(new byte[0], new byte[0]);
                break;
            case 5:
                event = StringDecoder.decode(new byte[0], new byte[0]);
                break;
        }
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // 将附加参数展开到顶层
        JSONObject extraJson = json.optJSONObject(StringDecoder.decode(new byte[0], new byte[0]));
        // The nested object is removed first and its keys are then copied up, so an extra key
        // overwrites a top-level field with the same name.
        if(extraJson!=null){
            json.remove(StringDecoder.decode(new byte[0], new byte[0]));
            try {
                Iterator<String> keys = extraJson.keys();
                while(keys.hasNext()){
                    String key = keys.next();
                    json.put(key,extraJson.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ThirdPartyStatistics.getInstance().execUpload(appContext, event, json);
    }


    /**
     * Posts a separate report through ReportRequest; the response and any error are only logged
     * and never reach the caller.
     */
    public void sendReport(int type, String adType, String adSource, String title, String payload) {
        reportRequest.sendRequest(type, adType, adSource, title, payload, AdReporter::logResponse,
                AdReporter::logVolleyError);
    }

    /**
     * Builds the message by appending the error message to a decoded prefix; a null message is
     * written as "null" by string concatenation.
     */
    private static void logVolleyError(VolleyError error) {
        DebugLogger.error(null,StringDecoder.decode(new byte[0], new byte[0]) +
                error.getMessage());
    }

    private static void logResponse(JSONObject response) {
        DebugLogger.debug(null,StringDecoder.decode(new byte[0], new byte[0]));
    }

}
