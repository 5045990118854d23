/*
 * Seven days with Monday first: ordinal 0 is MONDAY and 6 is SUNDAY.
 */
package com.jalmenex.life.common.dto;

public enum Weekday {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
