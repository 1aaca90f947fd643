/*
 * Holds the minimum log priority that Logger checks, plus two fixed mode flags. The constructor
 * starts the level at 100, above every android.util.Log priority (VERBOSE 2 up to ASSERT 7), so no
 * message passes until loadLevel matches a string and lowers the level.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

/**
 * 类说明：日志级别控制类.
 *
 */
class LogLevelConfig {
    private final int defaultLevel;
    private int level;
    private final boolean testMode;
    private final boolean releaseMode;


    /**
     * Passes priorities at or above the current level; with the default of 100, even Log.ASSERT
     * (7) returns false.
     */
    final boolean isLoggable(int aLevel) {
        return aLevel >= this.level;
    }

    LogLevelConfig() {
        defaultLevel = 100;
        level = 100;
        testMode = false;
        releaseMode = true;
        loadLevel();
    }

    /**
     * Each branch compares the value with a different constant; if none matches, or the value is
     * null, the level stays unchanged.
     */
    private synchronized void loadLevel() {
        String value = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        if (null != value) {
            if (value.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                level = Log.ASSERT;
            } else if (value.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                level = Log.ERROR;
            } else if (value.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                level = Log.WARN;
            } else if (value.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                level = Log.INFO;
            } else if (value.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                level = Log.DEBUG;
            } else if (value.equals(com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}))) {
                level = Log.VERBOSE;
            }
        }
    }

    final boolean isTestMode() {
        return testMode;
    }

    final boolean isReleaseMode() {
        return releaseMode;
    }
}
