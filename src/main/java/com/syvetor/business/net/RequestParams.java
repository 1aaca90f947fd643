/*
 * Builds request URLs and the common JSON parameter body sent with network requests. The URL
 * builders join a base host, a path, decoded string constants, a flag, a 0/1 digit for the primary
 * switch and the current time in milliseconds. getBaseUrl picks the host from HostSettings only
 * when primary is true and that host is non-empty, and otherwise falls back to AppConfig.
 * buildFullParams gathers app, device, account, channel and advertising-identifier fields into a
 * JSONObject and signs it with a hash over the product id, device id and timestamp. The wrapper
 * methods nest such a body under status fields or a single key.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.PropertiesFileStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RouterServices;
import unnamed.ChannelHelper;
import unnamed.AppConfig;
import unnamed.ResourcesReader;
import unnamed.AppContextProvider;
import unnamed.RouterServices;

/**
 * 网络请求公共参数
 */
public class RequestParams {

    /**
     * The host comes from getBaseUrl: a primary call with a configured HostSettings host uses that
     * host, and every other call uses AppConfig.defaultBaseUrl.
     */
    public static String buildQuery(int flag, String path, boolean primary) {
        return buildQueryWithPrefix(flag, path, getBaseUrl(primary), primary);
    }

    public static String buildDomainQuery(int flag, String path, boolean primary) {
        return buildQueryWithPrefix(flag, path, pickDomain(primary), primary);
    }

    public static String buildDefaultQuery(int flag, String path, boolean primary) {
        return buildQueryWithPrefix(flag, path, getDefaultHost(primary), primary);
    }

    /**
     * Example: base "B", path "/p", flag 3 and primary true give "B/p", then decoded constants
     * interleaved with "3", "0" (true maps to 0, false to 1), a literal "0" and the millisecond
     * timestamp. The timestamp makes URLs built in different milliseconds differ.
     */
    public static String buildQueryWithPrefix(int flag, String path, String base, boolean primary) {
        return base + path
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (primary ? 0 : 1)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    public static String buildBaseQuery(String path, String base, boolean primary) {
        return buildTimedQuery(getBaseUrl(primary), path, base, primary);
    }

    /**
     * The arguments are joined as path, then query, then base, in that order. The same primary
     * digit, "0" and timestamp tail as buildQueryWithPrefix follows, but with no flag.
     */
    public static String buildTimedQuery(String path, String base, String query, boolean primary) {
        return path + query + base
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (primary ? 0 : 1)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * getHost is used with isEmpty, so it must return a non-null string. A blank host falls
     * through to the default just as a non-primary call does.
     */
    public static String getBaseUrl(boolean primary) {
        if (primary) {
            String base = HostSettings.getInstance().getHost();
            if (!base.isEmpty()) {
                return base;
            }
        }
        return AppConfig.defaultBaseUrl;
    }

    /**
     * The configured host is tested against three decoded substrings in order, and the first match
     * returns its paired decoded domain. No match, an empty host or primary false all give
     * AppConfig.defaultDomain.
     */
    public static String pickDomain(boolean primary) {
        if (primary) {
            String base = HostSettings.getInstance().getHost();
            if (!base.isEmpty()) {
                if (base.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (base.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (base.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
        return AppConfig.defaultDomain;
    }

    /**
     * Unlike getBaseUrl, a host equal to one decoded constant is swapped for another before the
     * emptiness check. That check therefore applies to the swapped value.
     */
    public static String getAccountToken(boolean primary) {
        if (primary) {
            String base = HostSettings.getInstance().getHost();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(base)) base = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (!base.isEmpty()) {
                return base;
            }
        }
        return AppConfig.defaultBaseUrl;
    }

    public static String getDefaultHost(boolean primary) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The url is appended directly, so it must carry its own leading separator if the base lacks
     * one.
     */
    public static String prependBaseUrl(String url, boolean primary) {
        return getBaseUrl(primary) + url;
    }

    /**
     * Returns null when no account service is registered.
     */
    public static String getAccountId() {
        IAccountService service = RouterServices.getInstance().getAccountService();
        return service != null ? service.getAccountId() : null;
    }

    public static String getAccountNameOrNull(Context context) {
        IAccountService service = RouterServices.getInstance().getAccountService();
        return null;
    }

    public static String getAccountEmailOrNull(Context context) {
        IAccountService service = RouterServices.getInstance().getAccountService();
        return null;
    }

    public static JSONObject buildBaseParams(Context context) {
        return buildParams(context, false);
    }

    public static JSONObject buildParams(Context context, boolean addImei) {
        return buildFullParams(context, addImei, true);
    }

    /**
     * The three environment checks resolve the base URL with debug mode as the primary flag. When
     * debug mode is off, HostSettings is ignored and the result depends only on
     * AppConfig.defaultBaseUrl.
     */
    public static boolean isTestEnv() {
        return getBaseUrl(AppContextProvider.isDebugMode())
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isGrayEnv() {
        return getBaseUrl(AppContextProvider.isDebugMode())
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isProdEnv() {
        return getBaseUrl(AppContextProvider.isDebugMode())
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Works like buildQuery with the primary flag taken from debug mode. It has no primary digit,
     * only the type and the timestamp between decoded constants.
     */
    public static String buildSimpleQuery(int type, String path) {
        return getBaseUrl(AppContextProvider.isDebugMode()) + path
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * The timestamp is appended only when the url is non-null and does not already contain the
     * decoded marker, so repeated calls never add a second one. A null url is returned as null.
     */
    public static String appendTimestamp(String url) {
        return url != null && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ? url + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis()
                : url;
    }

    /**
     * A null context yields an empty object. A JSONException stops filling but still returns the
     * fields put so far. The raw device id is added only when addImei and includeImei are both
     * true, while the encrypted id depends on includeImei alone.
     */
    public static JSONObject buildFullParams(Context context, boolean addImei, boolean includeImei) {
        JSONObject jsonObject = new JSONObject();
        if (context != null) {
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAppVersionCode());
                if (addImei && includeImei) jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                if (includeImei) {
                    try {
                        // If AESUtils.encrypt throws, the unencrypted device id is stored under
                        // the same key, so the field is present either way.
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(getDeviceId(context)));
                    } catch (Exception e) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                    }
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.base.utils.AppUtils.getVersionCode(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.base.utils.AppUtils.getVersionName(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelHelper.getChannel(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RouterServices.getInstance().getAccountService().getUserToken());

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getUnsetValue(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getUnsetValue(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getUnsetValue(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getUnsetValue(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.productId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.business.utils.DeviceInfo.getTimeZoneName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.business.utils.DeviceInfo.getTimeZoneId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.business.utils.DeviceInfo.getScreenSize(context));

                if (getAccountEmailOrNull(context) != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountEmailOrNull(context));
                }

                if (getAccountNameOrNull(context) != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountNameOrNull(context));
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.business.utils.DeviceInfo.getNetworkType(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelHelper.getChannel(context));

                // OAID and CDID are added only when the MdidInfo holder and each value are
                // non-null, so either key may be missing from the body.
                MdidInfo info = AdContextHolder.getMdidInfo();
                if (info != null) {
                    if (info.getOaid() != null) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getOaid());
                    }

                    if (info.getCdid() != null) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getCdid());
                    }
                }

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ResourcesReader.getInstance().read(AppHelper.getApplication().getResources()));

                // One timestamp value is both sent as a field and fed into the signature below, so
                // the two agree.
                long timestamp = System.currentTimeMillis();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);

                // The signature input is a decoded constant, productId, a decoded constant, the
                // device id (only when includeImei), a decoded constant, the timestamp and two
                // more decoded constants. Changing any piece or its order changes the digest.
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(AppConfig.productId);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeImei) {
                    sb.append(getDeviceId(context));
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(timestamp)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The digest is lowercased before it is stored.
                String sign = HashUtils.digestString(sb.toString()).toLowerCase();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public static int getAppVersionCode() {
        if (!AppContextProvider.isDebugMode()) {
            return AppConfig.versionCode;
        }

        return ConfigManager.getInstance().getRetryInterval();
    }

    public static int getUnsetValue(Context context) {
        return -1;
    }

    /**
     * In debug mode, a non-empty override read from PropertiesFileStore wins. Otherwise, and
     * whenever that value is null or empty, DeviceInfo.getSecureSetting supplies the id.
     */
    public static String getDeviceId(Context context) {
        if (AppContextProvider.isDebugMode()) {
            String fakeAndroidId = PropertiesFileStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(fakeAndroidId)) {
                return fakeAndroidId;
            }
        }
        return DeviceInfo.getSecureSetting(context);
    }

    /**
     * Nests params under one key beside a status of 0 and a digit that is 0 when hasNext and 1
     * otherwise. If a put throws, the unwrapped params come back instead, so callers may receive
     * either shape.
     */
    public static JSONObject wrapWithStatus(JSONObject params, boolean hasNext) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hasNext ? 0 : 1);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return params;
        }
    }

    /**
     * This is the same wrapping as wrapWithStatus for OrderedJson, with the same fallback of
     * returning the unwrapped input on an exception.
     */
    public static com.syvetor.base.orderjson.OrderedJson wrapWithStatusOrder(com.syvetor.base.orderjson.OrderedJson orderJsonObject, boolean hasNext) {
        com.syvetor.base.orderjson.OrderedJson res = new com.syvetor.base.orderjson.OrderedJson();
        try {
            res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hasNext ? 0 : 1);
            res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderJsonObject);
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            return orderJsonObject;
        }
    }

    public static JSONObject buildPayload(Context context) {
        return buildPayloadWrapper(context, true);
    }

    /**
     * includeTimestamp is passed as buildFullParams' includeImei argument. It therefore controls
     * the encrypted device id field and the device id part of the signature, while the timestamp
     * field is always added.
     */
    public static JSONObject buildPayloadWrapper(Context context, boolean includeTimestamp) {
        JSONObject jsonObject = new JSONObject();
        try {
            // addImei is false here, so the raw device id field is never included, whatever
            // includeTimestamp is.
            JSONObject payload = buildFullParams(context, false, includeTimestamp);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
