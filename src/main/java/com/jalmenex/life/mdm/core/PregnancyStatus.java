package com.jalmenex.life.mdm.core;

/**
 * Whether the patient is pregnant.
 */
public class PregnancyStatus extends Observation {

  private static final long serialVersionUID = 2874328393L;

  public static final String TYPE_NAME = "/core/PregnancyStatus";

  /**
   * True if the patient is pregnant.
   */
  private Boolean value;

  public Boolean getValue() {
    return value;
  }

  public void setValue(Boolean value) {
    this.value = value;
  }
}
