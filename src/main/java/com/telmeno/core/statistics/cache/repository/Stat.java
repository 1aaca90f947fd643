package com.telmeno.core.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One statistics event waiting in the cache for its batch upload.
 */
@Entity(tableName = "stat")
public class Stat {

    @PrimaryKey
    @NonNull
    public String sessionId = "";

    public String eventName;

    public String content;

    public long statCacheTime;

    /** Taken into a batch that is being uploaded. */
    public boolean uploadEnable;

    public boolean uploadSuccess;

    @Override
    public String toString() {
        return eventName + "@" + sessionId;
    }
}
