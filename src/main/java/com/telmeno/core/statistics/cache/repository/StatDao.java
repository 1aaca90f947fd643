package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The cached statistics events.
 */
@Dao
public interface StatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat stat);

    /** The events not yet taken into a batch. */
    @Query("SELECT * FROM stat WHERE uploadEnable = 0 ORDER BY statCacheTime")
    List<Stat> queryAll();

    @Query("SELECT COUNT(*) FROM stat WHERE uploadEnable = 0")
    int count();

    /** Marks the events as taken into a batch. */
    @Query("UPDATE stat SET uploadEnable = 1 WHERE sessionId IN (:sessionIds)")
    void markSessions(List<String> sessionIds);

    /** Drops the events whose upload the server confirmed. */
    @Query("DELETE FROM stat WHERE sessionId IN (:sessionIds)")
    void removeUploaded(List<String> sessionIds);

    /** Puts the events of batches whose upload never ended back into the queue. */
    @Query("UPDATE stat SET uploadEnable = 0 WHERE uploadSuccess = 0")
    void reset();

    /** Drops the events already uploaded. */
    @Query("DELETE FROM stat WHERE uploadSuccess = 1")
    void cleanUp();
}
