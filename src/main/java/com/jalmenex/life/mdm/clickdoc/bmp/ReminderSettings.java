/*
 * A JavaBean describing when reminders fire: an active flag, two BigDecimal timing numbers and
 * three alternative time layouts, organised by named day slot, by weekday, and as a list of
 * interval entries. Each layout stores Joda LocalTime values, and an interval entry may also pin a
 * day number, a weekday, a weekday number or a month through two nested enums. Setters store
 * references unchecked and getters return the same objects, so every field is nullable and
 * independent of the others. The Month and Weekday enums convert to and from their upper-case
 * names for Jackson and reject any other string.
 */
package com.jalmenex.life.mdm.clickdoc.bmp;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public class ReminderSettings implements Serializable {
  /**
   * Java serialization checks this value when reading a stream, so altering it breaks reading
   * previously serialized ReminderSettings.
   */
  private static final long serialVersionUID = 24594308;

  public static final String TYPE_NAME = "/clickdoc/bmp/ReminderSettings";

  /**
   * A boxed Boolean has three states, so an unboxing read such as if (getActive()) throws
   * NullPointerException when the flag was never set.
   */
  private Boolean active;

  /**
   * alertBefore and snooze are bare BigDecimal values; this class records no unit for them and
   * checks no range, so negative, zero or fractional numbers are kept as given.
   */
  private java.math.BigDecimal alertBefore;

  private java.math.BigDecimal snooze;

  /**
   * The three time layouts are separate fields: nothing selects one or clears the others, so a
   * consumer must decide which to honour when several are set.
   */
  private ReminderSettings.DaytimeTimes daytimeTimes;

  /**
   * Because the collection is stored by reference, the getter returns the caller's own collection
   * and later changes to it show through; Java serialization also needs the concrete
   * implementation to be serializable.
   */
  private java.util.Collection<IntervalTimes> intervalTimes;

  private ReminderSettings.WeekdayTimes weekdayTimes;

  public Boolean getActive() {
    return active;
  }

  public void setActive(final Boolean active) {
    this.active = active;
  }

  public java.math.BigDecimal getAlertBefore() {
    return alertBefore;
  }

  public void setAlertBefore(final java.math.BigDecimal alertBefore) {
    this.alertBefore = alertBefore;
  }

  public java.math.BigDecimal getSnooze() {
    return snooze;
  }

  public void setSnooze(final java.math.BigDecimal snooze) {
    this.snooze = snooze;
  }

  public ReminderSettings.DaytimeTimes getDaytimeTimes() {
    return daytimeTimes;
  }

  public void setDaytimeTimes(final ReminderSettings.DaytimeTimes daytimeTimes) {
    this.daytimeTimes = daytimeTimes;
  }

  public java.util.Collection<IntervalTimes> getIntervalTimes() {
    return intervalTimes;
  }

  public void setIntervalTimes(final java.util.Collection<IntervalTimes> intervalTimes) {
    this.intervalTimes = intervalTimes;
  }

  public ReminderSettings.WeekdayTimes getWeekdayTimes() {
    return weekdayTimes;
  }

  public void setWeekdayTimes(final ReminderSettings.WeekdayTimes weekdayTimes) {
    this.weekdayTimes = weekdayTimes;
  }

  /**
   * Each weekday holds a collection of LocalTime, so one day can have several times; null and
   * empty are different states, and no ordering or removal of duplicate times is enforced.
   */
  public static class WeekdayTimes implements Serializable {
    private static final long serialVersionUID = 1415999304;

    private java.util.Collection<org.joda.time.LocalTime> monday;

    private java.util.Collection<org.joda.time.LocalTime> tuesday;

    private java.util.Collection<org.joda.time.LocalTime> wednesday;

    private java.util.Collection<org.joda.time.LocalTime> thursday;

    private java.util.Collection<org.joda.time.LocalTime> friday;

    private java.util.Collection<org.joda.time.LocalTime> saturday;

    private java.util.Collection<org.joda.time.LocalTime> sunday;

    public java.util.Collection<org.joda.time.LocalTime> getMonday() {
      return monday;
    }

    public void setMonday(final java.util.Collection<org.joda.time.LocalTime> monday) {
      this.monday = monday;
    }

    public java.util.Collection<org.joda.time.LocalTime> getTuesday() {
      return tuesday;
    }

    public void setTuesday(final java.util.Collection<org.joda.time.LocalTime> tuesday) {
      this.tuesday = tuesday;
    }

    public java.util.Collection<org.joda.time.LocalTime> getWednesday() {
      return wednesday;
    }

    public void setWednesday(final java.util.Collection<org.joda.time.LocalTime> wednesday) {
      this.wednesday = wednesday;
    }

    public java.util.Collection<org.joda.time.LocalTime> getThursday() {
      return thursday;
    }

    public void setThursday(final java.util.Collection<org.joda.time.LocalTime> thursday) {
      this.thursday = thursday;
    }

    public java.util.Collection<org.joda.time.LocalTime> getFriday() {
      return friday;
    }

    public void setFriday(final java.util.Collection<org.joda.time.LocalTime> friday) {
      this.friday = friday;
    }

    public java.util.Collection<org.joda.time.LocalTime> getSaturday() {
      return saturday;
    }

    public void setSaturday(final java.util.Collection<org.joda.time.LocalTime> saturday) {
      this.saturday = saturday;
    }

    public java.util.Collection<org.joda.time.LocalTime> getSunday() {
      return sunday;
    }

    public void setSunday(final java.util.Collection<org.joda.time.LocalTime> sunday) {
      this.sunday = sunday;
    }
  }

  /**
   * An interval entry pairs a LocalTime with optional calendar qualifiers; which qualifiers must
   * appear together is not checked, so any mix of day, weekday, weekdaynumber and month, including
   * none at all, is accepted.
   */
  public static class IntervalTimes implements Serializable {
    private static final long serialVersionUID = 1167433847;

    private org.joda.time.LocalTime time;

    /**
     * day and weekdaynumber are unbounded BigDecimal values, and this class applies no range
     * check, so values such as 0 or 32 are stored unchanged.
     */
    private java.math.BigDecimal day;

    private IntervalTimes.Weekday weekday;

    private java.math.BigDecimal weekdaynumber;

    private IntervalTimes.Month month;

    public org.joda.time.LocalTime getTime() {
      return time;
    }

    public void setTime(final org.joda.time.LocalTime time) {
      this.time = time;
    }

    public java.math.BigDecimal getDay() {
      return day;
    }

    public void setDay(final java.math.BigDecimal day) {
      this.day = day;
    }

    public IntervalTimes.Weekday getWeekday() {
      return weekday;
    }

    public void setWeekday(final IntervalTimes.Weekday weekday) {
      this.weekday = weekday;
    }

    public java.math.BigDecimal getWeekdaynumber() {
      return weekdaynumber;
    }

    public void setWeekdaynumber(final java.math.BigDecimal weekdaynumber) {
      this.weekdaynumber = weekdaynumber;
    }

    public IntervalTimes.Month getMonth() {
      return month;
    }

    public void setMonth(final IntervalTimes.Month month) {
      this.month = month;
    }

    /**
     * Months are declared in calendar order, but Java ordinals start at 0, so
     * VALUE_MARCH.ordinal() is 2, not 3, when converting to a month number.
     */
    public static enum Month {
      /**
       * @see #JANUARY
       */
      VALUE_JANUARY("JANUARY"),
      /**
       * @see #FEBRUARY
       */
      VALUE_FEBRUARY("FEBRUARY"),
      /**
       * @see #MARCH
       */
      VALUE_MARCH("MARCH"),
      /**
       * @see #APRIL
       */
      VALUE_APRIL("APRIL"),
      /**
       * @see #MAY
       */
      VALUE_MAY("MAY"),
      /**
       * @see #JUNE
       */
      VALUE_JUNE("JUNE"),
      /**
       * @see #JULY
       */
      VALUE_JULY("JULY"),
      /**
       * @see #AUGUST
       */
      VALUE_AUGUST("AUGUST"),
      /**
       * @see #SEPTEMBER
       */
      VALUE_SEPTEMBER("SEPTEMBER"),
      /**
       * @see #OCTOBER
       */
      VALUE_OCTOBER("OCTOBER"),
      /**
       * @see #NOVEMBER
       */
      VALUE_NOVEMBER("NOVEMBER"),
      /**
       * @see #DECEMBER
       */
      VALUE_DECEMBER("DECEMBER");

      /**
       * The deprecated aliases are the same instances as the VALUE_ constants, so JANUARY ==
       * VALUE_JANUARY; they never appear in values(), and name() still returns VALUE_JANUARY.
       */
      @Deprecated
      public static final Month JANUARY = Month.VALUE_JANUARY;
      @Deprecated
      public static final Month FEBRUARY = Month.VALUE_FEBRUARY;
      @Deprecated
      public static final Month MARCH = Month.VALUE_MARCH;
      @Deprecated
      public static final Month APRIL = Month.VALUE_APRIL;
      @Deprecated
      public static final Month MAY = Month.VALUE_MAY;
      @Deprecated
      public static final Month JUNE = Month.VALUE_JUNE;
      @Deprecated
      public static final Month JULY = Month.VALUE_JULY;
      @Deprecated
      public static final Month AUGUST = Month.VALUE_AUGUST;
      @Deprecated
      public static final Month SEPTEMBER = Month.VALUE_SEPTEMBER;
      @Deprecated
      public static final Month OCTOBER = Month.VALUE_OCTOBER;
      @Deprecated
      public static final Month NOVEMBER = Month.VALUE_NOVEMBER;
      @Deprecated
      public static final Month DECEMBER = Month.VALUE_DECEMBER;

      private final String value;

      Month(final String value) {
        this.value = value;
      }

      /**
       * Jackson serializes the constant as this string, so VALUE_MAY is written as "MAY" and not
       * as its Java name.
       */
      @JsonValue
      public String value() {
        return value;
      }

      /**
       * Use this in place of valueOf.
       */
      @JsonCreator
      public static Month fromValue(final String value) {
        // A case-sensitive linear search over all twelve constants: "JUNE" returns VALUE_JUNE on
        // the sixth comparison, while "June", "VALUE_JUNE" or null match nothing.
        for (final Month check : Month.values()) {
          if (check.value().equals(value)) {
            return check;
          }
        }
        // Unknown strings throw IllegalArgumentException rather than returning null, so Jackson
        // fails on such a month instead of leaving it unset.
        throw new IllegalArgumentException(
            new StringBuilder().append("Unknown enum constant ").append(value).toString());
      }
    }

    /**
     * Days are declared Monday first, so ordinal() gives 0 for VALUE_MONDAY and 6 for
     * VALUE_SUNDAY; this differs from Joda's DateTimeConstants, where Monday is 1 and Sunday is 7.
     */
    public static enum Weekday {
      /**
       * @see #MONDAY
       */
      VALUE_MONDAY("MONDAY"),
      /**
       * @see #TUESDAY
       */
      VALUE_TUESDAY("TUESDAY"),
      /**
       * @see #WEDNESDAY
       */
      VALUE_WEDNESDAY("WEDNESDAY"),
      /**
       * @see #THURSDAY
       */
      VALUE_THURSDAY("THURSDAY"),
      /**
       * @see #FRIDAY
       */
      VALUE_FRIDAY("FRIDAY"),
      /**
       * @see #SATURDAY
       */
      VALUE_SATURDAY("SATURDAY"),
      /**
       * @see #SUNDAY
       */
      VALUE_SUNDAY("SUNDAY");

      /**
       * These aliases share identity with the VALUE_ constants, so == and equals treat both names
       * as the same day.
       */
      @Deprecated
      public static final Weekday MONDAY = Weekday.VALUE_MONDAY;
      @Deprecated
      public static final Weekday TUESDAY = Weekday.VALUE_TUESDAY;
      @Deprecated
      public static final Weekday WEDNESDAY = Weekday.VALUE_WEDNESDAY;
      @Deprecated
      public static final Weekday THURSDAY = Weekday.VALUE_THURSDAY;
      @Deprecated
      public static final Weekday FRIDAY = Weekday.VALUE_FRIDAY;
      @Deprecated
      public static final Weekday SATURDAY = Weekday.VALUE_SATURDAY;
      @Deprecated
      public static final Weekday SUNDAY = Weekday.VALUE_SUNDAY;

      private final String value;

      Weekday(final String value) {
        this.value = value;
      }

      @JsonValue
      public String value() {
        return value;
      }

      /**
       * Use this in place of valueOf.
       */
      @JsonCreator
      public static Weekday fromValue(final String value) {
        // Only the exact upper-case name matches: "SUNDAY" returns VALUE_SUNDAY on the seventh
        // check, and a null argument never matches because equals(null) is false.
        for (final Weekday check : Weekday.values()) {
          if (check.value().equals(value)) {
            return check;
          }
        }
        // Unknown or null input ends in IllegalArgumentException, whose message carries the raw
        // value, so bad JSON fails loudly instead of producing a null weekday.
        throw new IllegalArgumentException(
            new StringBuilder().append("Unknown enum constant ").append(value).toString());
      }
    }
  }

  /**
   * Six fixed day slots, each holding at most one LocalTime, with the same slot names as the
   * dosage DaytimeSchema; no ordering such as morning before noon is checked, and an unset slot is
   * null.
   */
  public static class DaytimeTimes implements Serializable {
    private static final long serialVersionUID = 450418343;

    private org.joda.time.LocalTime morning;

    private org.joda.time.LocalTime forenoon;

    private org.joda.time.LocalTime noon;

    private org.joda.time.LocalTime afternoon;

    private org.joda.time.LocalTime evening;

    private org.joda.time.LocalTime night;

    public org.joda.time.LocalTime getMorning() {
      return morning;
    }

    public void setMorning(final org.joda.time.LocalTime morning) {
      this.morning = morning;
    }

    public org.joda.time.LocalTime getForenoon() {
      return forenoon;
    }

    public void setForenoon(final org.joda.time.LocalTime forenoon) {
      this.forenoon = forenoon;
    }

    public org.joda.time.LocalTime getNoon() {
      return noon;
    }

    public void setNoon(final org.joda.time.LocalTime noon) {
      this.noon = noon;
    }

    public org.joda.time.LocalTime getAfternoon() {
      return afternoon;
    }

    public void setAfternoon(final org.joda.time.LocalTime afternoon) {
      this.afternoon = afternoon;
    }

    public org.joda.time.LocalTime getEvening() {
      return evening;
    }

    public void setEvening(final org.joda.time.LocalTime evening) {
      this.evening = evening;
    }

    public org.joda.time.LocalTime getNight() {
      return night;
    }

    public void setNight(final org.joda.time.LocalTime night) {
      this.night = night;
    }
  }
}
