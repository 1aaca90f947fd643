package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * Base of a statistics event's data: its own declared fields are what the report uploads.
 */
public class StatisticsData {
}
