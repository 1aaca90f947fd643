package com.syvetor.base.utils.date;

/**
 * The days of the week.
 */
public enum Week {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
