package com.jalmenex.life.mdm.core;

/**
 * A medication of the patient.
 */
public class Medication extends Medical {

  private static final long serialVersionUID = 1776154324L;

  public static final String TYPE_NAME = "/core/Medication";

  /**
   * The drug of the medication.
   */
  private Drug drug;

  public Drug getDrug() {
    return drug;
  }

  public void setDrug(Drug drug) {
    this.drug = drug;
  }
}
