/*
 * Describes one prescription as a serializable bean: the drug, a product code, a prescription
 * category, a refunding level and a free-text condition. Fields are independent and null until
 * set, and setters store what they are given without validation. Both nested enums map constants
 * to JSON strings through value(), which Jackson writes, and fromValue(), which Jackson calls when
 * reading.
 */
package com.jalmenex.life.mdm.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public class Prescription
  implements Serializable
{

  /**
   * Java serialization compares this id on read; changing it rejects previously serialized
   * prescriptions.
   */
  private static final long serialVersionUID = 1617700113L;
  public final static String TYPE_NAME = "/core/Prescription";
  private Drug drug;
  private CodedEntry prodCode;
  private Prescription.PrescriptionType prescriptionType;
  private Prescription.Refunding refunding;
  private String prescriptionCondition;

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
   * @return The prodCode
   */
  public CodedEntry getProdCode() {
    return prodCode;
  }

  /**
   * @param prodCode The prodCode
   */
  public void setProdCode(CodedEntry prodCode) {
    this.prodCode = prodCode;
  }

  /**
   * @return The prescriptionType
   */
  public Prescription.PrescriptionType getPrescriptionType() {
    return prescriptionType;
  }

  /**
   * @param prescriptionType The prescriptionType
   */
  public void setPrescriptionType(Prescription.PrescriptionType prescriptionType) {
    this.prescriptionType = prescriptionType;
  }

  /**
   * @return The refunding
   */
  public Prescription.Refunding getRefunding() {
    return refunding;
  }

  /**
   * @param refunding The refunding
   */
  public void setRefunding(Prescription.Refunding refunding) {
    this.refunding = refunding;
  }

  /**
   * @return The prescriptionCondition
   */
  public String getPrescriptionCondition() {
    return prescriptionCondition;
  }

  /**
   * @param prescriptionCondition The prescriptionCondition
   */
  public void setPrescriptionCondition(String prescriptionCondition) {
    this.prescriptionCondition = prescriptionCondition;
  }

  /**
   * The JSON string is each constant name without the VALUE_ prefix; for example, VALUE_PARTLY is
   * written as PARTLY.
   */
  public enum Refunding {

    VALUE_COMPLETE("COMPLETE"),
    VALUE_PARTLY("PARTLY"),
    VALUE_DEPENDS("DEPENDS"),
    VALUE_NOT("NOT");
    private final String value;

    private Refunding(String v) {
      value = v;
    }

    @JsonValue
    public String value() {
      return value;
    }

    @JsonCreator
    public static Prescription.Refunding fromValue(String v) {
      for (Prescription.Refunding c: Prescription.Refunding.values()) {
        if (c.value().equals(v)) {
          return c;
        }
      }
      throw new IllegalArgumentException("Unknown enum constant " + v);
    }

  }


  /**
   * A new constant needs its JSON string passed to the constructor, since serialization uses
   * value() rather than name().
   */
  public enum PrescriptionType {

    VALUE_LIFESTYLE_MODIFICATION("LIFESTYLE_MODIFICATION"),
    VALUE_NARCOTICS_ACT("NARCOTICS_ACT"),
    VALUE_THALIDOMID_PRESCRIPTION("THALIDOMID_PRESCRIPTION"),
    VALUE_OFF_LABEL("OFF_LABEL"),
    VALUE_OTHERS("OTHERS");
    private final String value;

    private PrescriptionType(String v) {
      value = v;
    }

    @JsonValue
    public String value() {
      return value;
    }

    @JsonCreator
    public static Prescription.PrescriptionType fromValue(String v) {
      for (Prescription.PrescriptionType c: Prescription.PrescriptionType.values()) {
        if (c.value().equals(v)) {
          return c;
        }
      }
      throw new IllegalArgumentException("Unknown enum constant " + v);
    }

  }

}
