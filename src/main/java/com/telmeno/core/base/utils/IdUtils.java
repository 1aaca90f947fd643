package com.telmeno.core.base.utils;

import java.util.UUID;

/**
 * Ids of statistics records.
 */
public final class IdUtils {

    private IdUtils() {
    }

    /** A new id, unique to this record. */
    public static String getId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
