/*
 * Models a repeating intake schedule as three nested levels: a Schedule holds a list of Schemes,
 * each Schemes holds a list of Times, and each Times names a time of day, an amount and the
 * weekdays it applies to. All levels are serializable beans whose fields start null. List setters
 * keep the caller's list object, so later changes to that list show through the getters. The
 * innermost Weekdays enum is separate from the core Weekday enum and converts to and from JSON
 * strings for Jackson.
 */
package com.jalmenex.life.mdm.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class Schedule
  implements Serializable
{

  private static final long serialVersionUID = 1136666382L;
  public final static String TYPE_NAME = "/core/Schedule";
  private String schemeType;
  /**
   * Null until setSchemes runs, so code walking the schedule must check for null before iterating.
   */
  private List<Schemes> schemes;
  private String description;


  /**
   * @return The schemeType
   */
  public String getSchemeType() {
    return schemeType;
  }

  /**
   * @param schemeType The schemeType
   */
  public void setSchemeType(String schemeType) {
    this.schemeType = schemeType;
  }

  /**
   * @return The schemes
   */
  public List<Schemes> getSchemes() {
    return schemes;
  }

  /**
   * @param schemes The schemes
   */
  public void setSchemes(List<Schemes> schemes) {
    // Stores the given list itself, not a copy, so the caller and this Schedule share one list.
    this.schemes = schemes;
  }

  /**
   * @return The description
   */
  public String getDescription() {
    return description;
  }

  /**
   * @param description The description
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * One scheme: its times of day, a start date, a repetition interval with its unit, a repetition
   * count and a rest value; BigDecimal lets the counts hold fractions.
   */
  public static class Schemes
    implements Serializable
  {

    private static final long serialVersionUID = 2354798702L;
    private List<Times> times;
    private LocalDate startDate;
    private UnitValue repetitionInterval;
    private BigDecimal repetitions;
    private BigDecimal rest;

    /**
     * @return The times
     */
    public List<Times> getTimes() {
      return times;
    }

    /**
     * @param times The times
     */
    public void setTimes(List<Times> times) {
      this.times = times;
    }

    /**
     * @return The startDate
     */
    public LocalDate getStartDate() {
      return startDate;
    }

    /**
     * @param startDate The startDate
     */
    public void setStartDate(LocalDate startDate) {
      this.startDate = startDate;
    }

    /**
     * @return The repetitionInterval
     */
    public UnitValue getRepetitionInterval() {
      return repetitionInterval;
    }

    /**
     * @param repetitionInterval The repetitionInterval
     */
    public void setRepetitionInterval(UnitValue repetitionInterval) {
      this.repetitionInterval = repetitionInterval;
    }

    /**
     * @return The repetitions
     */
    public BigDecimal getRepetitions() {
      return repetitions;
    }

    /**
     * @param repetitions The repetitions
     */
    public void setRepetitions(BigDecimal repetitions) {
      this.repetitions = repetitions;
    }

    /**
     * @return The rest
     */
    public BigDecimal getRest() {
      return rest;
    }

    /**
     * @param rest The rest
     */
    public void setRest(BigDecimal rest) {
      this.rest = rest;
    }

    /**
     * One intake slot; LocalTime holds only a time of day, with no date or zone.
     */
    public static class Times
    implements Serializable
{

  private static final long serialVersionUID = 9492902L;
  private LocalTime time;
  private UnitValue amount;
  private List<Weekdays> weekdays;

  /**
   * @return The time
   */
  public LocalTime getTime() {
    return time;
  }

  /**
   * @param time The time
   */
  public void setTime(LocalTime time) {
    this.time = time;
  }

  /**
   * @return The amount
   */
  public UnitValue getAmount() {
    return amount;
  }

  /**
   * @param amount The amount
   */
  public void setAmount(UnitValue amount) {
    this.amount = amount;
  }

  /**
   * @return The weekdays
   */
  public List<Weekdays> getWeekdays() {
    return weekdays;
  }

  /**
   * @param weekdays The weekdays
   */
  public void setWeekdays(List<Weekdays> weekdays) {
    this.weekdays = weekdays;
  }

  /**
   * Eight values, adding HOLIDAY to the seven days; it is a different type from core Weekday, so
   * values convert only through strings, and Weekday.fromValue(VALUE_HOLIDAY.value()) throws
   * IllegalArgumentException.
   */
  public enum Weekdays {

    VALUE_MONDAY("MONDAY"),
    VALUE_TUESDAY("TUESDAY"),
    VALUE_WEDNESDAY("WEDNESDAY"),
    VALUE_THURSDAY("THURSDAY"),
    VALUE_FRIDAY("FRIDAY"),
    VALUE_SATURDAY("SATURDAY"),
    VALUE_SUNDAY("SUNDAY"),
    VALUE_HOLIDAY("HOLIDAY");
    private final String value;

    private Weekdays(String v) {
      value = v;
    }

    @JsonValue
    public String value() {
      return value;
    }

    @JsonCreator
    public static Schedule.Schemes.Times.Weekdays fromValue(String v) {
      for (Schedule.Schemes.Times.Weekdays c: Schedule.Schemes.Times.Weekdays.values()) {
        if (c.value().equals(v)) {
          return c;
        }
      }
      throw new IllegalArgumentException("Unknown enum constant " + v);
    }

  }

}

  }

}
