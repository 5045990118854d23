/*
 * Holds one medication statement as a mutable bean: the drug with its dosage, dosage schema and
 * intake times, a status, start and end timestamps, a remaining-dose count, an expiration date and
 * several free-text fields. Every instance field starts null and is read or replaced only through
 * its getter and setter, which store and return the reference unchanged. No method checks one
 * field against another, so an actual end date before the start date is accepted. The nested
 * Status enum gives Jackson a string form to write and a lookup to read it back.
 */
package com.jalmenex.life.mdm.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.math.BigDecimal;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class MedicationStatement
  extends Medical
{

  private static final long serialVersionUID = 1887371913L;
  /**
   * Path-style type identifier, public and static so callers can read it without an instance.
   */
  public final static String TYPE_NAME = "/core/MedicationStatement";
  private Drug drug;
  private Dosage dosage;
  private DosageSchema dosageSchema;
  private IntakeTimes intakeTimes;
  private Status status;
  /**
   * The three Joda DateTime fields carry a time of day and a zone, unlike expirationDate, which
   * holds only a date.
   */
  private DateTime startDate;
  private DateTime intendedEndDate;
  private DateTime actualEndDate;
  private String reasonForUse;
  /**
   * BigDecimal keeps fractional counts such as 2.5 exact; arithmetic on it must go through its
   * methods, and the value is null until set.
   */
  private BigDecimal remainingSingleDoses;
  private String description;
  private String derivedFrom;
  /**
   * Boxed Boolean, so it has three states: true, false, or null when never set; auto-unboxing a
   * null throws NullPointerException.
   */
  private Boolean isOnDemandMedication;
  private LocalDate expirationDate;


  /**
   * @return The drug
   */
  public Drug getDrug() {
    return drug;
  }

  /**
   * @param drug The drug
   */
  public void setDrug(Drug drug) {
    this.drug = drug;
  }

  /**
   * @return The dosage
   */
  public Dosage getDosage() {
    return dosage;
  }

  /**
   * @param dosage The dosage
   */
  public void setDosage(Dosage dosage) {
    this.dosage = dosage;
  }

  /**
   * @return The dosageSchema
   */
  public DosageSchema getDosageSchema() {
    return dosageSchema;
  }

  /**
   * @param dosageSchema The dosageSchema
   */
  public void setDosageSchema(DosageSchema dosageSchema) {
    this.dosageSchema = dosageSchema;
  }

  /**
   * @return The intakeTimes
   */
  public IntakeTimes getIntakeTimes() {
    return intakeTimes;
  }

  /**
   * @param intakeTimes The intakeTimes
   */
  public void setIntakeTimes(IntakeTimes intakeTimes) {
    this.intakeTimes = intakeTimes;
  }

  /**
   * @return The status
   */
  public Status getStatus() {
    return status;
  }

  /**
   * @param status The status
   */
  public void setStatus(Status status) {
    this.status = status;
  }

  /**
   * @return The startDate
   */
  public DateTime getStartDate() {
    return startDate;
  }

  /**
   * @param startDate The startDate
   */
  public void setStartDate(DateTime startDate) {
    this.startDate = startDate;
  }

  /**
   * @return The intendedEndDate
   */
  public DateTime getIntendedEndDate() {
    return intendedEndDate;
  }

  /**
   * @param intendedEndDate The intendedEndDate
   */
  public void setIntendedEndDate(DateTime intendedEndDate) {
    this.intendedEndDate = intendedEndDate;
  }

  /**
   * @return The actualEndDate
   */
  public DateTime getActualEndDate() {
    return actualEndDate;
  }

  /**
   * @param actualEndDate The actualEndDate
   */
  public void setActualEndDate(DateTime actualEndDate) {
    this.actualEndDate = actualEndDate;
  }

  /**
   * @return The reasonForUse
   */
  public String getReasonForUse() {
    return reasonForUse;
  }

  /**
   * @param reasonForUse The reasonForUse
   */
  public void setReasonForUse(String reasonForUse) {
    this.reasonForUse = reasonForUse;
  }

  /**
   * @return The remainingSingleDoses
   */
  public BigDecimal getRemainingSingleDoses() {
    return remainingSingleDoses;
  }

  /**
   * @param remainingSingleDoses The remainingSingleDoses
   */
  public void setRemainingSingleDoses(BigDecimal remainingSingleDoses) {
    this.remainingSingleDoses = remainingSingleDoses;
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

  public String getDerivedFrom() {
    return derivedFrom;
  }

  /**
   * @param derivedFrom The derivedFrom
   */
  public void setDerivedFrom(String derivedFrom) {
    this.derivedFrom = derivedFrom;
  }

  public Boolean getIsOnDemandMedication() {
    return isOnDemandMedication;
  }

  public void setIsOnDemandMedication(Boolean isOnDemandMedication) {
    this.isOnDemandMedication = isOnDemandMedication;
  }

  /**
   * @return The expirationDate
   */
  public LocalDate getExpirationDate() {
    return expirationDate;
  }

  /**
   * @param expirationDate The expirationDate
   */
  public void setExpirationDate(LocalDate expirationDate) {
    this.expirationDate = expirationDate;
  }

  /**
   * JSON uses the value string, not the constant name: VALUE_COMPLETED is written as COMPLETED, so
   * Status.valueOf("COMPLETED") fails where fromValue succeeds.
   */
  public enum Status {

    VALUE_IN_PROGRESS("IN_PROGRESS"),
    VALUE_COMPLETED("COMPLETED");
    private final String value;
    /**
     * Deprecated aliases refer to the same instances, so Status.IN_PROGRESS ==
     * Status.VALUE_IN_PROGRESS; they are plain static fields, and values() still returns two
     * constants.
     */
    @Deprecated
    public final static MedicationStatement.Status IN_PROGRESS = VALUE_IN_PROGRESS;
    @Deprecated
    public final static MedicationStatement.Status COMPLETED = VALUE_COMPLETED;

    private Status(String v) {
      value = v;
    }

    @JsonValue
    public String value() {
      return value;
    }

    @JsonCreator
    public static MedicationStatement.Status fromValue(String v) {
      for (MedicationStatement.Status c: MedicationStatement.Status.values()) {
        if (c.value().equals(v)) {
          return c;
        }
      }
      throw new IllegalArgumentException("Unknown enum constant " + v);
    }

  }

}
