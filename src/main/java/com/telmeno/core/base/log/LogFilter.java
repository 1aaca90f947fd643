/*
 * A process-wide set of log tags to suppress: tags are added through the single instance and
 * looked up by name.
 */
package com.telmeno.core.base.log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The log tags kept out of the log.
 */
public final class LogFilter {

    private static final LogFilter INSTANCE = new LogFilter();

    /**
     * Synchronized so that tags can be added and checked from several threads.
     */
    private final Set<String> filtered = Collections.synchronizedSet(new HashSet<>());

    private LogFilter() {
    }

    public static LogFilter getInstance() {
        return INSTANCE;
    }

    public void addFilter(String tag) {
        filtered.add(tag);
    }

    public boolean isFiltered(String tag) {
        // A null tag is never reported as filtered.
        return tag != null && filtered.contains(tag);
    }
}
