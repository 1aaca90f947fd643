package com.syvetor.business.statistics;

/**
 * The base of the beans whose fields, named by {@link AutoSensorsField}, are the properties of a Sensors event.
 */
public abstract class SensorsBaseBean {
}
