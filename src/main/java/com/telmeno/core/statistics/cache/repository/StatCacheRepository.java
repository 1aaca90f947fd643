/*
 * Lazily builds the Room database file stat_cache.db once, with the context AdContextHolder holds,
 * and hands out its DAO.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Room;

import com.telmeno.core.adcore.core.AdContextHolder;

/**
 * The database that caches statistics events until they are uploaded.
 */
public final class StatCacheRepository {

    private static volatile StatDatabase database;

    private StatCacheRepository() {
    }

    public static StatDatabase getDatabase() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from both building the database.
        if (database == null) {
            synchronized (StatCacheRepository.class) {
                if (database == null) {
                    database = Room.databaseBuilder(AdContextHolder.getContext(), StatDatabase.class, "stat_cache.db")
                            .build();
                }
            }
        }
        return database;
    }

    public static StatDao getDao() {
        return getDatabase().statDao();
    }
}
