/*
 * Turns a JSON object whose values are RSA-encrypted strings into a map from each key to a list of
 * decrypted fields. parseConfigs walks the keys, passes each non-empty value to decryptConfig for
 * private-key decryption, then hands the plain text to parseFields, which reads four named
 * entries. reportConfig runs the same decryption only in debug mode, swapping each value for its
 * decrypted JSON object and logging the whole result. Each method times itself and prints the
 * elapsed milliseconds when they exceed a fixed constant. The only shared state is privateKey, set
 * once when the class loads.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置解析类
 */
public class AdConfigParser {

    /**
     * Key passed to RSAUtils.decryptByPrivate by decryptConfig; decoded once during class
     * initialization and shared by all calls.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
    * 解析广告配置
    * 将广告配置JSON字符串转换为Map对象，键为JSON中的键，值为解密后解析出的字段列表。
    * 关键参数：
    * - String configJson：广告配置的JSON字符串，各键对应的值为加密字符串。
    * 输出：
    * - 一个Map对象，其中JSON中的键是键，对应的字段列表是值。
    * 实现逻辑：
    * 1. 检查输入的configJson是否为空，如果为空则直接返回一个空的Map。
    * 2. 使用JSONObject解析器将configJson转换为JSON对象。
    * 3. 遍历JSON对象的所有键。
    * 4. 对于每个键，获取对应的字符串值。
    * 5. 使用decryptConfig方法解密字符串值。
    * 6. 使用parseFields方法解析解密后的字符串，并获取字段列表。
    * 7. 将键和字段列表存入Map对象。
    * 8. 返回构建好的Map对象。
    * 异常处理：
    * - 方法中捕获JSONException异常，并使用e.printStackTrace()输出异常信息。
    * 注意：
    * - 该功能有耗时检查机制，当实际执行时间超过阈值时，会输出耗时日志。
     **/
    public static Map<String, List<String>> parseConfigs(String configJson) {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> configs = new HashMap<>();
        if (TextUtils.isEmpty(configJson)) {
            {
                // Each exit path repeats the timing check, so the elapsed time is measured before
                // every return, including this early one for null or empty input.
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414392837L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return configs; // 解释：返回的是空的Map对象，没有异常操作 
        }
        try {
            JSONObject jsonObject = new JSONObject(configJson); // 解释：将JSON字符串转换为JSONObject对象。
            Iterator<String> keys = jsonObject.keys(); // 解释：获取JSONObject中所有的键。
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.optString(key);
                // A list is created for every key, even when the value is empty or decrypts to
                // empty text, so the returned map has the same keys as the input; for example
                // {"a":"","b":"<cipher>"} gives a→[] and b→[four fields].
                List<String> valueList = new ArrayList<>();
                if (!TextUtils.isEmpty(value)) {
                    value = decryptConfig(value);
                    if (!TextUtils.isEmpty(value)) {
                        // parseFields returns four entries on success and an empty list if the
                        // decrypted text is not valid JSON, so a key's list has either zero or
                        // four items.
                        valueList.addAll(parseFields(value));
                    }
                }
                configs.put(key, valueList);
            }
            // 异常处理：捕获JSONException，打印异常堆栈，不影响方法返回值 
        } catch (JSONException e) {
            e.printStackTrace();
        }
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392837L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs; // 返回的是一个Map对象，包含了解析后的配置信息 
    }

    /**
    * 解密广告配置字符串
    * 本功能主要用于将加密的广告配置字符串解密，以便后续解析和使用。
    * 关键参数：
    * - String config：需要解密的加密字符串，格式为字符串。
    * 输出：
    * - 解密后的字符串，格式为字符串。
    * 实现逻辑：
    * 1. 使用RSAUtils工具类中的decryptByPrivate方法，以私钥对加密字符串进行解密。
    * 2. 返回解密后的原始字符串。
    * 注意：
    * - 该代码块依赖于RSAUtils工具类中的decryptByPrivate方法，以及私钥privateKey。
     **/
    public static String decryptConfig(String config) {
        long startTime = System.currentTimeMillis();
        // Despite its name, this variable holds the decrypted text; parseConfigs checks it with
        // TextUtils.isEmpty before parsing, which also covers null.
        String encryptedData = RSAUtils // 解密后的字符串
                .decryptByPrivate(config, privateKey); // 解释：使用RSA私钥对config进行解密
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encryptedData; // 返回：返回解密后的原始数据
    }

    /**
     * Reads four string entries from the decrypted JSON in a fixed order (aiKey, keyPos, aiUnit,
     * ck at indexes 0 to 3), so callers must read the list by position. A missing entry becomes ""
     * and keeps its slot, so the list has four items whenever the JSON parses.
     */
    private static List<String> parseFields(String configString) {
        long startTime = System.currentTimeMillis();
        List<String> details = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(configString);
            String aiKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String keyPos = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String aiUnit = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String ck = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            // The add order sets the list indexes; changing it changes what every consumer of
            // parseConfigs reads at each position.
            details.add(aiKey);
            details.add(keyPos);
            details.add(aiUnit);
            details.add(ck);
            // 异常处理：捕获JSONException并打印堆栈跟踪，不影响返回值 
        } catch (JSONException e) {
            // On invalid JSON nothing has been added yet, so the caller receives an empty list
            // instead of a partial one.
            e.printStackTrace();
        }
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return details; // 返回值：包含从给定JSON字符串中解析出的字段信息的列表
    }

    /**
    * 打印广告配置
    * 本功能用于解析广告配置JSON字符串，解密其中各值后重新构建JSONObject，然后通过调试信息输出。
    * 关键参数：
    * - String configJson：广告配置的JSON字符串。
    * 输出：
    * - 无直接输出，但会通过DebugLogger打印调试信息。
    * 实现逻辑：
    * 1. 检查是否处于调试模式，未开启则直接返回。
    * 2. 检查configJson是否为空，为空则打印警告信息并返回。
    * 3. 使用JSONObject解析configJson字符串。
    * 4. 遍历JSONObject中的所有键值对，使用decryptConfig方法解密值，并重新构建JSONObject。
    * 5. 打印调试信息，将解析后的JSONObject转换为字符串并输出。
    * 6. 捕获JSONException，解析失败时输出空的JSONObject。
     **/
    public static void reportConfig(String configJson) {
        long startTime = System.currentTimeMillis();
        // Leaves before any decryption when debug mode is off, so release builds skip the RSA work
        // this logging would otherwise do.
        if (!AdContextHolder.isDebug()) {
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(configJson)) {
            // Logged as a warning with a null tag, and no config dump follows.
            DebugLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject allContentObject;
        try {
            //Decrypt config
            allContentObject = new JSONObject(configJson);
            Iterator<String> iterator = allContentObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = allContentObject.optString(key);
                if (!TextUtils.isEmpty(value)) {
                    value = decryptConfig(value);
                    // Each encrypted string is replaced in place by its decrypted object, so the
                    // logged JSON shows plain structures under the original keys. If any decrypted
                    // value is not valid JSON, the exception abandons the whole loop.
                    allContentObject.put(key, new JSONObject(value)); // 重新构建JSONObject
                }
            }
            // 异常处理：捕获JSON解析异常，不中断目标代码块运行 
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure anywhere discards all entries, including ones already decrypted, so
            // the log shows "{}" after the prefix.
            allContentObject = new JSONObject();
        }
        String content = allContentObject.toString(); // 将JSONObject转换为字符串
        DebugLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
