/*
 * A JavaBean graph describing a medication reminder: the top-level object links a ReminderSettings
 * block, a Drug, a Medication reference, a start and an end DateTime, and a Dosage. Dosage carries
 * a single dose, an IntakeSchema selector and four alternative schema shapes built from
 * DosageAmount values. Every class is a mutable holder whose setters store exactly what they
 * receive and whose getters return that same reference, so nothing is validated, defaulted or
 * copied. IntakeSchema is the only part with behaviour: it converts itself to and from its string
 * form for Jackson.
 */
package com.jalmenex.life.mdm.clickdoc.bmp;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public class MedicationReminderSettings implements Serializable {
  /**
   * Java serialization compares this value with the one recorded in a stream, so changing it makes
   * previously serialized instances fail to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 3384697267L;

  public static final String TYPE_NAME = "/clickdoc/bmp/MedicationReminderSettings";

  /**
   * All six top-level fields start null and no setter is required, so consumers must handle any
   * combination of present and absent parts.
   */
  private ReminderSettings reminder;

  private com.jalmenex.life.mdm.core.Drug drug;

  private Medication medication;

  /**
   * Joda DateTime instances are immutable, so holding the caller's reference cannot let later
   * changes leak in; no ordering between startDate and endDate is checked, and null on either side
   * just means unset.
   */
  private org.joda.time.DateTime startDate;

  private org.joda.time.DateTime endDate;

  private Dosage dosage;

  public ReminderSettings getReminder() {
    return reminder;
  }

  public void setReminder(final ReminderSettings reminder) {
    this.reminder = reminder;
  }

  public com.jalmenex.life.mdm.core.Drug getDrug() {
    return drug;
  }

  public void setDrug(final com.jalmenex.life.mdm.core.Drug drug) {
    this.drug = drug;
  }

  public Medication getMedication() {
    return medication;
  }

  public void setMedication(final Medication medication) {
    this.medication = medication;
  }

  public org.joda.time.DateTime getStartDate() {
    return startDate;
  }

  public void setStartDate(final org.joda.time.DateTime startDate) {
    this.startDate = startDate;
  }

  public org.joda.time.DateTime getEndDate() {
    return endDate;
  }

  public void setEndDate(final org.joda.time.DateTime endDate) {
    this.endDate = endDate;
  }

  public Dosage getDosage() {
    return dosage;
  }

  public void setDosage(final Dosage dosage) {
    this.dosage = dosage;
  }

  /**
   * Being a static nested class, Dosage can be created and serialized without an enclosing
   * MedicationReminderSettings instance.
   */
  public static class Dosage implements Serializable {
    private static final long serialVersionUID = 1420754802;

    private com.jalmenex.life.mdm.core.UnitValue singleDose;

    /**
     * The four schema fields are independent: setting one never clears the others and nothing ties
     * them to intakeSchema, so a Dosage may hold several schemas, or none that matches the
     * selected IntakeSchema.
     */
    private MedicationReminderSettings.Dosage.DaytimeSchema daytimeSchema;

    /**
     * Unlike the other schemas, this is a bare collection rather than a nested class; it is stored
     * by reference, so adding to it after the setter call changes this Dosage, and Java
     * serialization succeeds only if the concrete collection is itself serializable.
     */
    private java.util.Collection<DosageAmount> intervalSchema;

    private MedicationReminderSettings.Dosage.AmountSchema amountSchema;

    private MedicationReminderSettings.Dosage.WeekdaySchema weekdaySchema;

    private MedicationReminderSettings.Dosage.IntakeInterval intakeInterval;

    private IntakeSchema intakeSchema;

    public com.jalmenex.life.mdm.core.UnitValue getSingleDose() {
      return singleDose;
    }

    public void setSingleDose(final com.jalmenex.life.mdm.core.UnitValue singleDose) {
      this.singleDose = singleDose;
    }

    public MedicationReminderSettings.Dosage.DaytimeSchema getDaytimeSchema() {
      return daytimeSchema;
    }

    public void setDaytimeSchema(final MedicationReminderSettings.Dosage.DaytimeSchema daytimeSchema) {
      this.daytimeSchema = daytimeSchema;
    }

    public java.util.Collection<DosageAmount> getIntervalSchema() {
      return intervalSchema;
    }

    public void setIntervalSchema(final java.util.Collection<DosageAmount> intervalSchema) {
      this.intervalSchema = intervalSchema;
    }

    public MedicationReminderSettings.Dosage.AmountSchema getAmountSchema() {
      return amountSchema;
    }

    public void setAmountSchema(final MedicationReminderSettings.Dosage.AmountSchema amountSchema) {
      this.amountSchema = amountSchema;
    }

    public MedicationReminderSettings.Dosage.WeekdaySchema getWeekdaySchema() {
      return weekdaySchema;
    }

    public void setWeekdaySchema(final MedicationReminderSettings.Dosage.WeekdaySchema weekdaySchema) {
      this.weekdaySchema = weekdaySchema;
    }

    public MedicationReminderSettings.Dosage.IntakeInterval getIntakeInterval() {
      return intakeInterval;
    }

    public void setIntakeInterval(final MedicationReminderSettings.Dosage.IntakeInterval intakeInterval) {
      this.intakeInterval = intakeInterval;
    }

    public IntakeSchema getIntakeSchema() {
      return intakeSchema;
    }

    public void setIntakeSchema(final IntakeSchema intakeSchema) {
      this.intakeSchema = intakeSchema;
    }

    /**
     * A repeat rule made of a TimeUnit plus a BigDecimal count, refined by a collection of
     * Selections that each pair their own TimeUnit and number; how those TimeUnit values are
     * interpreted is not defined in this class.
     */
    public static class IntakeInterval implements Serializable {
      private static final long serialVersionUID = 1764972077;

      private com.jalmenex.life.mdm.core.TimeUnit intervalFrequencyType;

      /**
       * BigDecimal keeps the count exact, and nothing restricts it to positive or whole numbers,
       * so 0, -1 or 1.5 are stored as given.
       */
      private java.math.BigDecimal intervalFrequencyNumber;

      private java.util.Collection<Selections> selections;

      public com.jalmenex.life.mdm.core.TimeUnit getIntervalFrequencyType() {
        return intervalFrequencyType;
      }

      public void setIntervalFrequencyType(final com.jalmenex.life.mdm.core.TimeUnit intervalFrequencyType) {
        this.intervalFrequencyType = intervalFrequencyType;
      }

      public java.math.BigDecimal getIntervalFrequencyNumber() {
        return intervalFrequencyNumber;
      }

      public void setIntervalFrequencyNumber(final java.math.BigDecimal intervalFrequencyNumber) {
        this.intervalFrequencyNumber = intervalFrequencyNumber;
      }

      public java.util.Collection<Selections> getSelections() {
        return selections;
      }

      public void setSelections(final java.util.Collection<Selections> selections) {
        this.selections = selections;
      }

      public static class Selections implements Serializable {
        private static final long serialVersionUID = 3321149160L;

        private com.jalmenex.life.mdm.core.TimeUnit selectionType;

        private java.math.BigDecimal selectionNumber;

        public com.jalmenex.life.mdm.core.TimeUnit getSelectionType() {
          return selectionType;
        }

        public void setSelectionType(final com.jalmenex.life.mdm.core.TimeUnit selectionType) {
          this.selectionType = selectionType;
        }

        public java.math.BigDecimal getSelectionNumber() {
          return selectionNumber;
        }

        public void setSelectionNumber(final java.math.BigDecimal selectionNumber) {
          this.selectionNumber = selectionNumber;
        }
      }
    }

    /**
     * Each weekday holds a collection of DosageAmount, so one day can carry several doses; a null
     * day and an empty day are distinct states, and each list is shared with whoever passed it in.
     */
    public static class WeekdaySchema implements Serializable {
      private static final long serialVersionUID = 2151943501L;

      private java.util.Collection<DosageAmount> monday;

      private java.util.Collection<DosageAmount> tuesday;

      private java.util.Collection<DosageAmount> wednesday;

      private java.util.Collection<DosageAmount> thursday;

      private java.util.Collection<DosageAmount> friday;

      private java.util.Collection<DosageAmount> saturday;

      private java.util.Collection<DosageAmount> sunday;

      public java.util.Collection<DosageAmount> getMonday() {
        return monday;
      }

      public void setMonday(final java.util.Collection<DosageAmount> monday) {
        this.monday = monday;
      }

      public java.util.Collection<DosageAmount> getTuesday() {
        return tuesday;
      }

      public void setTuesday(final java.util.Collection<DosageAmount> tuesday) {
        this.tuesday = tuesday;
      }

      public java.util.Collection<DosageAmount> getWednesday() {
        return wednesday;
      }

      public void setWednesday(final java.util.Collection<DosageAmount> wednesday) {
        this.wednesday = wednesday;
      }

      public java.util.Collection<DosageAmount> getThursday() {
        return thursday;
      }

      public void setThursday(final java.util.Collection<DosageAmount> thursday) {
        this.thursday = thursday;
      }

      public java.util.Collection<DosageAmount> getFriday() {
        return friday;
      }

      public void setFriday(final java.util.Collection<DosageAmount> friday) {
        this.friday = friday;
      }

      public java.util.Collection<DosageAmount> getSaturday() {
        return saturday;
      }

      public void setSaturday(final java.util.Collection<DosageAmount> saturday) {
        this.saturday = saturday;
      }

      public java.util.Collection<DosageAmount> getSunday() {
        return sunday;
      }

      public void setSunday(final java.util.Collection<DosageAmount> sunday) {
        this.sunday = sunday;
      }
    }

    /**
     * Pairs a BigDecimal amount with one DosageAmount; either may be null independently, and no
     * relation between the two is checked.
     */
    public static class AmountSchema implements Serializable {
      private static final long serialVersionUID = 3375003957L;

      private java.math.BigDecimal amount;

      private DosageAmount dose;

      public java.math.BigDecimal getAmount() {
        return amount;
      }

      public void setAmount(final java.math.BigDecimal amount) {
        this.amount = amount;
      }

      public DosageAmount getDose() {
        return dose;
      }

      public void setDose(final DosageAmount dose) {
        this.dose = dose;
      }
    }

    /**
     * Six fixed day slots, each holding at most one DosageAmount, unlike WeekdaySchema whose days
     * hold collections; an unset slot is null.
     */
    public static class DaytimeSchema implements Serializable {
      private static final long serialVersionUID = 2283704782L;

      private DosageAmount morning;

      private DosageAmount forenoon;

      private DosageAmount noon;

      private DosageAmount afternoon;

      private DosageAmount evening;

      private DosageAmount night;

      public DosageAmount getMorning() {
        return morning;
      }

      public void setMorning(final DosageAmount morning) {
        this.morning = morning;
      }

      public DosageAmount getForenoon() {
        return forenoon;
      }

      public void setForenoon(final DosageAmount forenoon) {
        this.forenoon = forenoon;
      }

      public DosageAmount getNoon() {
        return noon;
      }

      public void setNoon(final DosageAmount noon) {
        this.noon = noon;
      }

      public DosageAmount getAfternoon() {
        return afternoon;
      }

      public void setAfternoon(final DosageAmount afternoon) {
        this.afternoon = afternoon;
      }

      public DosageAmount getEvening() {
        return evening;
      }

      public void setEvening(final DosageAmount evening) {
        this.evening = evening;
      }

      public DosageAmount getNight() {
        return night;
      }

      public void setNight(final DosageAmount night) {
        this.night = night;
      }
    }

    /**
     * Names which of the four Dosage schema shapes is selected; each constant wraps the exact
     * upper-case string used in JSON.
     */
    public static enum IntakeSchema {
      /**
       * @see #DAYTIME
       */
      VALUE_DAYTIME("DAYTIME"),
      /**
       * @see #WEEKDAY
       */
      VALUE_WEEKDAY("WEEKDAY"),
      /**
       * @see #AMOUNT
       */
      VALUE_AMOUNT("AMOUNT"),
      /**
       * @see #INTERVAL
       */
      VALUE_INTERVAL("INTERVAL");

      /**
       * These deprecated aliases are the same instances as the VALUE_ constants, so DAYTIME ==
       * VALUE_DAYTIME; as plain static fields they never appear in values(), and name() still
       * reports the VALUE_ name.
       */
      @Deprecated
      public static final IntakeSchema DAYTIME = IntakeSchema.VALUE_DAYTIME;
      @Deprecated
      public static final IntakeSchema WEEKDAY = IntakeSchema.VALUE_WEEKDAY;
      @Deprecated
      public static final IntakeSchema AMOUNT = IntakeSchema.VALUE_AMOUNT;
      @Deprecated
      public static final IntakeSchema INTERVAL = IntakeSchema.VALUE_INTERVAL;

      /**
       * This string is fixed at construction, and fromValue matches against it rather than against
       * the Java constant name.
       */
      private final String value;

      IntakeSchema(final String value) {
        this.value = value;
      }

      /**
       * Jackson writes the enum as this string, so VALUE_WEEKDAY is serialized as "WEEKDAY" and
       * not as its Java name.
       */
      @JsonValue
      public String value() {
        return value;
      }

      /**
       * Use this in place of valueOf.
       */
      @JsonCreator
      public static IntakeSchema fromValue(final String value) {
        // The scan over values() is a case-sensitive match: "AMOUNT" returns VALUE_AMOUNT, while
        // "amount" and "VALUE_AMOUNT" match nothing; for a null argument equals is false for every
        // constant, so null also reaches the exception.
        for (final IntakeSchema check : IntakeSchema.values()) {
          if (check.value().equals(value)) {
            return check;
          }
        }
        // Unknown input throws IllegalArgumentException instead of returning null, so Jackson
        // fails on an unrecognized string rather than leaving the field unset; the message embeds
        // the raw value, for example "Unknown enum constant null".
        throw new IllegalArgumentException(
            new StringBuilder().append("Unknown enum constant ").append(value).toString());
      }
    }
  }

  /**
   * Points to a medication by a string plan id plus section and entry numbers held as BigDecimal;
   * none of the three is checked, so a partial reference with null parts can be represented.
   */
  public static class Medication implements Serializable {
    private static final long serialVersionUID = 3010553354L;

    private String medicationplanId;

    private java.math.BigDecimal sectionNr;

    private java.math.BigDecimal medicationNr;

    public String getMedicationplanId() {
      return medicationplanId;
    }

    public void setMedicationplanId(final String medicationplanId) {
      this.medicationplanId = medicationplanId;
    }

    public java.math.BigDecimal getSectionNr() {
      return sectionNr;
    }

    public void setSectionNr(final java.math.BigDecimal sectionNr) {
      this.sectionNr = sectionNr;
    }

    public java.math.BigDecimal getMedicationNr() {
      return medicationNr;
    }

    public void setMedicationNr(final java.math.BigDecimal medicationNr) {
      this.medicationNr = medicationNr;
    }
  }
}
