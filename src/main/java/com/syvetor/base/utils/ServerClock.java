package com.syvetor.base.utils;

/**
 * The app's clock (milliseconds since the epoch) for page timers and dated records.
 */
public class ServerClock {
    private static final ServerClock INSTANCE = new ServerClock();

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getCurrentTime() {
        return getCurrentTimeMillis();
    }

    public long getTime() {
        return getCurrentTimeMillis();
    }
}
