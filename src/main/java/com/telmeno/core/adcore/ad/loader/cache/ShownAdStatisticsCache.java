package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The statistics of shown ads by the note a page gets for the ad (a coin reward names the ad it was earned by).
 */
public class ShownAdStatisticsCache {
    private static final ShownAdStatisticsCache INSTANCE = new ShownAdStatisticsCache();

    private final Map<String, StatisticsAdBean> beans = new ConcurrentHashMap<>();

    public static ShownAdStatisticsCache getInstance() {
        return INSTANCE;
    }

    /** the statistics of the ad the note names, null when none is kept */
    public StatisticsAdBean get(String adNote) {
        return adNote == null ? null : beans.get(adNote);
    }

    /** keeps the statistics of a shown ad under its note */
    public void put(String adNote, StatisticsAdBean bean) {
        beans.put(adNote, bean);
    }
}
