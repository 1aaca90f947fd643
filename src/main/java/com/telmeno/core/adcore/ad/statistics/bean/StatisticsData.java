package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * The base of a statistics record sent as a whole (AdStatsReporter.reportStatistics): its declared fields are
 * what is reported.
 */
public class StatisticsData {
}
