package com.jalmenex.life.client.util;

import com.jalmenex.life.client.util.demographics.AgeGroup;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Helper class for converting an age to an age group.
 */
public class AgeUtils {

  private static final int TWO_YEARS_IN_DAYS = 365 * 2;
  private static final int TEN_YEARS_IN_DAYS = 365 * 10 + 2; // two leap years
  private static final int EIGHTY_YEARS_IN_DAYS = 365 * 80 + 20; // 20 leap years

  /**
   * Maps an age in days to its age group.
   *
   * @param ageInDays age in days
   * @return the age group
   */
  public static AgeGroup getAgeGroup(int ageInDays) {
    if (ageInDays < TWO_YEARS_IN_DAYS) { // under two years: age in months
      return AgeGroup.parse("AGE_M_" + (int) Math.floor(ageInDays / 30f));
    }
    if (ageInDays >= TWO_YEARS_IN_DAYS && ageInDays < TEN_YEARS_IN_DAYS) { // 2-9 years
      return AgeGroup.parse("AGE_Y_" + (int) Math.floor(ageInDays / 365f));
    }
    if (ageInDays >= TEN_YEARS_IN_DAYS && ageInDays < EIGHTY_YEARS_IN_DAYS) { // 10-79
      // 1826 days per 5 years
      return AgeGroup.parse("AGE_Y_" + (int) (Math.floor(ageInDays / 1826f) * 5));
    }
    return AgeGroup.AGE_Y_80;
  }

  /**
   * Returns the number of whole days from the given date until today.
   *
   * @param date the start date
   * @return days since the date
   */
  public static int daysSince(final LocalDate date) {
    return Days.daysBetween(date, LocalDate.now()).getDays();
  }

}
