package com.syvetor.base.utils.date;

/**
 * Days of the week (DateHelper.getWeek).
 */
public enum Week {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
