/*
 * Keeps a single instance holding a map from ad source id to AdSourceIDConfig, loaded from
 * AdSourceConfigCache. init or initWithContext must run before getInstance, which throws
 * IllegalStateException while no instance exists. Later calls reuse the instance but reload its
 * map from the cache, and reset clears the current map before reloading. getConfigs and
 * getAdSourceConfig read that map and cope with it being null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告平台配置管理
 *
 */

public class AdSourceConfigManager {
    /**
     * Log tag passed to DebugLogger.debug when the configs are loaded.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Stays null until initWithContext runs; getInstance depends on this to detect missing
     * initialization.
     */
    private static AdSourceConfigManager instance;

    /**
     * Replaced wholesale by the cache result on each init, which is why the getters check it for
     * null.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    public static AdSourceConfigManager getInstance() {
        long startTime = System.currentTimeMillis();
        // Throws instead of creating the instance lazily, so an early call fails loudly rather
        // than returning an empty manager.
        if (instance == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 初始化广告源配置
     * 该方法作为一个快速调用，用于初始化广告源配置。
     * 关键参数：无
     * 输出：无
     * 实现逻辑：
     * 1. 方法内部直接调用了initWithContext方法，并将null作为参数传递，表示不传递上下文信息。
     * 2. initWithContext方法负责实际的初始化工作，包括：
     * - 检查是否已经存在AdSourceConfigManager实例，如果不存在则创建一个新的实例。
     * - 从广告源配置缓存中获取广告源配置，并将其存储在AdSourceConfigManager实例中。
     * - 输出初始化后的配置信息到日志中，用于调试和验证。
     * 注意：
     * - 该方法没有返回值，因为其目的是执行初始化操作，而不是返回结果。
     **/
    public static void init() {
        // Entry point that needs no Context; all loading happens in initWithContext.
        long startTime = System.currentTimeMillis();
        // 该方法调用了 initWithContext 方法，并传递了 null 作为参数
        initWithContext(null);
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public static void initWithContext(Context context) {
        long startTime = System.currentTimeMillis();
        // Creates the instance only once; later calls keep it, so references obtained from
        // getInstance stay valid across reloads.
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        // Reassigned on every call, so calling init again picks up the cache's current contents.
        instance.configs = AdSourceConfigCache.getAdSourceConfigs();
        DebugLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置广告源配置管理器
     * 本功能主要用于重置广告源配置管理器，清空已加载的配置，并重新加载最新的配置。
     * 关键参数：
     * - 无
     * 输出：
     * - 无
     * 实现逻辑：
     * 1. 判断当前instance是否为空，如果不为空，则说明已经加载过配置，需要进行重置。
     * 2. 如果instance不为空，则调用configs.clear()方法清空已加载的配置。
     * 3. 调用init()方法重新加载最新的配置。
     **/
    public static void reset() {
        long startTime = System.currentTimeMillis();
        if (instance != null) {
            // Clearing empties the same map object that getConfigs handed out, so earlier callers
            // see it empty before init swaps in the cache's map.
            instance.configs.clear();
        }
        init();
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private so the only instance is the one created in initWithContext.
     */
    private AdSourceConfigManager() {
    }

    /**
     * Returns the live map rather than a copy, so changes by callers alter the manager's state.
     * When the map is null, a new empty map is returned on each call, and changes to it are not
     * kept.
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        long startTime = System.currentTimeMillis();
        if (configs == null) {
            HashMap<String, AdSourceIDConfig> hashMap = new HashMap<>();
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hashMap;
        }
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    /**
     * 获取广告源配置
     * 本功能主要用于根据广告源ID获取对应的广告源配置信息。
     * 关键参数：
     * - adSourceId：广告源ID，用于查找对应的广告源配置信息。
     * 输出：
     * - 广告源配置信息，类型为AdSourceIDConfig。如果配置为空或广告源ID在配置中不存在，则返回null。
     * 实现逻辑：
     * 1. 首先判断configs是否为空，如果为空则直接返回null。
     * 2. 如果adSourceId在configs中不存在，则直接返回null。
     * 3. 否则，从configs中获取adSourceId对应的广告源配置信息并返回。
     **/
    public AdSourceIDConfig getAdSourceConfig(String adSourceId) {
        long startTime = System.currentTimeMillis();
        if (configs == null) {
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null; // 返回：如果配置为空，返回 null
        }
        // A missing id returns null, the same result a key mapped to null would produce through
        // get, so callers cannot tell the two cases apart.
        if (!configs.containsKey(adSourceId)) {
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null; // 返回：如果 adSourceId 不在配置中，返回 null
        }
        AdSourceIDConfig config = configs.get(adSourceId); // 返回值：返回 configs 中的广告源配置
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392838L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

}
