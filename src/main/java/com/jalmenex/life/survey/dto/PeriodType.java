/*
 * Enumerates the three time units, days, months and years, a period may use.
 */
package com.jalmenex.life.survey.dto;

public enum PeriodType {
    DAYS, MONTHS, YEARS;
}
