package com.jalmenex.life.mdm.core;

import java.math.BigDecimal;

/**
 * MedicationDispense.
 */
public class MedicationDispense extends Medical {

  private static final long serialVersionUID = 967220483L;

  public static final String TYPE_NAME = "/core/MedicationDispense";

  /**
   * The information of the medication and its ingredients that was dispensed.
   */
  private Drug drug;

  /**
   * The dosage (administered dose + administration intervall + administered duration) as planned.
   */
  private Dosage dosage;

  /**
   * The information about dosage that was dispensed.
   */
  private DosageSchema dosageSchema;

  /**
   * The quantity that was dispensed.
   */
  private BigDecimal quantity;

  /**
   * The amount in money that represents the co-payment of the medication.
   */
  private MonetaryAmount coPayment;

  /**
   * The amount in money that represents the unit price of the medication.
   */
  private MonetaryAmount unitPrice;

  public Drug getDrug() {
    return drug;
  }

  public void setDrug(Drug drug) {
    this.drug = drug;
  }

  public Dosage getDosage() {
    return dosage;
  }

  public void setDosage(Dosage dosage) {
    this.dosage = dosage;
  }

  public DosageSchema getDosageSchema() {
    return dosageSchema;
  }

  public void setDosageSchema(DosageSchema dosageSchema) {
    this.dosageSchema = dosageSchema;
  }

  public BigDecimal getQuantity() {
    return quantity;
  }

  public void setQuantity(BigDecimal quantity) {
    this.quantity = quantity;
  }

  public MonetaryAmount getCoPayment() {
    return coPayment;
  }

  public void setCoPayment(MonetaryAmount coPayment) {
    this.coPayment = coPayment;
  }

  public MonetaryAmount getUnitPrice() {
    return unitPrice;
  }

  public void setUnitPrice(MonetaryAmount unitPrice) {
    this.unitPrice = unitPrice;
  }
}
