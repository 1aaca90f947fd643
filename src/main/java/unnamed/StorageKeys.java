/*
 * Shared string constants used as storage and Intent extra keys, grouped into top-level keys,
 * extra keys and preference keys. Every value comes from a StringDecoder.decode call made when the
 * interface is first initialized, so the keys exist only at run time and cannot be used where Java
 * requires compile-time constants, such as switch case labels or annotation values.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 键值常量
 */
public interface StorageKeys {
    /**
     * Interface fields are implicitly public static final, so each is assigned once and shared by
     * every class that references StorageKeys.
     */
    String WITHDRAW_PAGE_SOURCE = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String USER_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});
    
    /**
     * Keys meant for Intent extras, kept apart from the preference keys below.
     */
    interface ExtraKeys {
        String AD_SOURCE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Preference-store keys; any two constants that decode to the same string would share one
     * stored value, so a new key must decode to a string no other constant uses.
     */
    interface PrefKeys {
        String OAID = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_WALLPAPER_BATTERY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_NEWS_RESUME_LAST_RESUME_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_WALLPAPER_WALK = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_ROTATE_BANNER = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_REFERER_APP_LINKS = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_ROTATE_SPLASH = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_NOTIFY_BAR_OPEN_SPLASH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_NOTIFY_BAR_OPEN_NEWS = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_NETEASE_START_COUNT = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_LINKS_FIRST_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * AdCounterReporter in this document reads and writes its count under its own decoded
         * keys, not through this constant.
         */
        String KEY_AD_COUNTER = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_AD_LAST_SHOW_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_GOLD_QIANDAO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_ACTIVITY_RESUME_COUNT = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_STATISTICS_SPLASH_AD_SHOW = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_MMKV_RESUME_SPLASH_CLOAK_NEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_CLOAK_ACTIVITY_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_APP_FILE_MONITOR = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_MAIN_ACTIVITY_CLICK_NEWS_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_USERID_RECORD_PRESET = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_SYSTEM_BOOT_COMPLETE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_LAST_CONFIG_UPDATE_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_LAST_USER_SOURCE_SYNC_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_TYPE_CONFIG_LOADED = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_TYPE_CONFIG_LAST_BEGIN_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_AD_ALTERNATE_SYSTEM_INTERCEPT_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_AD_LAST_CLICK_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
