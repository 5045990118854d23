/*
 * Lists the seven days of the week, each bound to the string Jackson uses through value() and
 * fromValue(); unlike Schedule's nested Weekdays, it has no HOLIDAY.
 */
package com.jalmenex.life.mdm.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum Weekday {

  VALUE_MONDAY("MONDAY"),
  VALUE_TUESDAY("TUESDAY"),
  VALUE_WEDNESDAY("WEDNESDAY"),
  VALUE_THURSDAY("THURSDAY"),
  VALUE_FRIDAY("FRIDAY"),
  VALUE_SATURDAY("SATURDAY"),
  VALUE_SUNDAY("SUNDAY");
  private final String value;
  public final static String TYPE_NAME = "/core/Weekday";
  /**
   * Deprecated aliases point at the same instances, so Weekday.MONDAY == Weekday.VALUE_MONDAY.
   */
  @Deprecated
  public final static Weekday MONDAY = VALUE_MONDAY;
  @Deprecated
  public final static Weekday TUESDAY = VALUE_TUESDAY;
  @Deprecated
  public final static Weekday WEDNESDAY = VALUE_WEDNESDAY;
  @Deprecated
  public final static Weekday THURSDAY = VALUE_THURSDAY;
  @Deprecated
  public final static Weekday FRIDAY = VALUE_FRIDAY;
  @Deprecated
  public final static Weekday SATURDAY = VALUE_SATURDAY;
  @Deprecated
  public final static Weekday SUNDAY = VALUE_SUNDAY;

  Weekday(String v) {
    value = v;
  }

  @JsonValue
  public String value() {
    return value;
  }

  @JsonCreator
  public static Weekday fromValue(String v) {
    for (Weekday c: Weekday.values()) {
      if (c.value().equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException("Unknown enum constant " + v);
  }

}
