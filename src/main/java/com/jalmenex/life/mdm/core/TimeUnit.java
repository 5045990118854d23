/*
 * Lists seven time units, each paired with the string Jackson writes via value() and reads back
 * via fromValue().
 */
package com.jalmenex.life.mdm.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TimeUnit {

  VALUE_YEAR("YEAR"),
  VALUE_MONTH("MONTH"),
  VALUE_WEEK("WEEK"),
  VALUE_WEEKDAY("WEEKDAY"),
  VALUE_DAY("DAY"),
  VALUE_HOUR("HOUR"),
  VALUE_MINUTE("MINUTE");
  private final String value;
  public final static String TYPE_NAME = "/core/TimeUnit";
  /**
   * Deprecated aliases are the VALUE_ constants themselves, so TimeUnit.DAY == TimeUnit.VALUE_DAY,
   * and values() still yields seven entries.
   */
  @Deprecated
  public final static TimeUnit YEAR = VALUE_YEAR;
  @Deprecated
  public final static TimeUnit MONTH = VALUE_MONTH;
  @Deprecated
  public final static TimeUnit WEEK = VALUE_WEEK;
  @Deprecated
  public final static TimeUnit WEEKDAY = VALUE_WEEKDAY;
  @Deprecated
  public final static TimeUnit DAY = VALUE_DAY;
  @Deprecated
  public final static TimeUnit HOUR = VALUE_HOUR;
  @Deprecated
  public final static TimeUnit MINUTE = VALUE_MINUTE;

  TimeUnit(String v) {
    value = v;
  }

  @JsonValue
  public String value() {
    return value;
  }

  @JsonCreator
  public static TimeUnit fromValue(String v) {
    for (TimeUnit c: TimeUnit.values()) {
      if (c.value().equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException("Unknown enum constant " + v);
  }

}
