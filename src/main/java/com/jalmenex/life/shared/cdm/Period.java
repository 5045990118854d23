/*
 * Units a Duration can carry, including NONE and WEEKDAY.
 */
package com.jalmenex.life.shared.cdm;

public enum Period
{
    NONE,
    MINUTE,
    HOUR,
    DAY,
    WEEK,
    MONTH,
    YEAR,
    WEEKDAY
}
