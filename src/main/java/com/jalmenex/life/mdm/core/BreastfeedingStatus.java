package com.jalmenex.life.mdm.core;

/**
 * Whether the patient is breastfeeding.
 */
public class BreastfeedingStatus extends Observation {

  private static final long serialVersionUID = 1794806789L;

  public static final String TYPE_NAME = "/core/BreastfeedingStatus";

  /**
   * True if the patient is breastfeeding.
   */
  private Boolean value;

  public Boolean getValue() {
    return value;
  }

  public void setValue(Boolean value) {
    this.value = value;
  }
}
