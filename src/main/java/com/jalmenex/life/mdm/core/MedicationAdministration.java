package com.jalmenex.life.mdm.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import org.joda.time.DateTime;

/**
 * MedicationAdministration.
 */
public class MedicationAdministration extends Medical {

  private static final long serialVersionUID = 3127789444L;

  public static final String TYPE_NAME = "/core/MedicationAdministration";

  /**
   * The information of the medication and its ingredients that was administered.
   */
  private Drug drug;

  /**
   * The intended start date of the administration.
   */
  private DateTime intendedStartDate;

  /**
   * The intended end date of the administration.
   */
  private DateTime intendedEndDate;

  /**
   * The actual start date of the administration.
   */
  private DateTime actualStartDate;

  /**
   * The actual end date of the administration.
   */
  private DateTime actualEndDate;

  /**
   * The intended dose that was granted for the administration.
   */
  private UnitValue intendedDose;

  /**
   * The dose that was actually administered.
   */
  private UnitValue actualDose;

  /**
   * Indicates if the medication advice was not carried out.
   */
  private Boolean wasNotGiven;

  /**
   * The status of the administration.
   */
  private Status status;

  /**
   * Provides the textual reason advice was given.
   */
  private String reasonGiven;

  /**
   * Provides the textual reason why the advice was not given.
   */
  private String reasonNotGiven;

  /**
   * The body site at which the drug was administered.
   */
  private CodedEntry bodySite;

  /**
   * The Device that was used for the administration.
   */
  private Device device;

  /**
   * The path ("entry") by which the drug product is taken into the body.
   */
  private CodedEntry routeOfAdministration;

  /**
   * The author that was responsible for its administration.
   */
  private Author performer;

  public Drug getDrug() {
    return drug;
  }

  public void setDrug(Drug drug) {
    this.drug = drug;
  }

  public DateTime getIntendedStartDate() {
    return intendedStartDate;
  }

  public void setIntendedStartDate(DateTime intendedStartDate) {
    this.intendedStartDate = intendedStartDate;
  }

  public DateTime getIntendedEndDate() {
    return intendedEndDate;
  }

  public void setIntendedEndDate(DateTime intendedEndDate) {
    this.intendedEndDate = intendedEndDate;
  }

  public DateTime getActualStartDate() {
    return actualStartDate;
  }

  public void setActualStartDate(DateTime actualStartDate) {
    this.actualStartDate = actualStartDate;
  }

  public DateTime getActualEndDate() {
    return actualEndDate;
  }

  public void setActualEndDate(DateTime actualEndDate) {
    this.actualEndDate = actualEndDate;
  }

  public UnitValue getIntendedDose() {
    return intendedDose;
  }

  public void setIntendedDose(UnitValue intendedDose) {
    this.intendedDose = intendedDose;
  }

  public UnitValue getActualDose() {
    return actualDose;
  }

  public void setActualDose(UnitValue actualDose) {
    this.actualDose = actualDose;
  }

  public Boolean getWasNotGiven() {
    return wasNotGiven;
  }

  public void setWasNotGiven(Boolean wasNotGiven) {
    this.wasNotGiven = wasNotGiven;
  }

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  public String getReasonGiven() {
    return reasonGiven;
  }

  public void setReasonGiven(String reasonGiven) {
    this.reasonGiven = reasonGiven;
  }

  public String getReasonNotGiven() {
    return reasonNotGiven;
  }

  public void setReasonNotGiven(String reasonNotGiven) {
    this.reasonNotGiven = reasonNotGiven;
  }

  public CodedEntry getBodySite() {
    return bodySite;
  }

  public void setBodySite(CodedEntry bodySite) {
    this.bodySite = bodySite;
  }

  public Device getDevice() {
    return device;
  }

  public void setDevice(Device device) {
    this.device = device;
  }

  public CodedEntry getRouteOfAdministration() {
    return routeOfAdministration;
  }

  public void setRouteOfAdministration(CodedEntry routeOfAdministration) {
    this.routeOfAdministration = routeOfAdministration;
  }

  public Author getPerformer() {
    return performer;
  }

  public void setPerformer(Author performer) {
    this.performer = performer;
  }

  public enum Status {
    VALUE_DISABLED("DISABLED"),
    VALUE_DONE("DONE"),
    VALUE_MISSED("MISSED");

    private final String value;

    Status(String s) {
      value = s;
    }

    @JsonValue
    public String value() {
      return value;
    }

    @JsonCreator
    public static Status fromValue(String str) {
      for (Status status : values()) {
        if (status.value().equals(str)) {
          return status;
        }
      }
      throw new IllegalArgumentException("Unknown enum constant " + str);
    }

    @Deprecated public static final Status DISABLED = VALUE_DISABLED;
    @Deprecated public static final Status DONE = VALUE_DONE;
    @Deprecated public static final Status MISSED = VALUE_MISSED;
  }
}
