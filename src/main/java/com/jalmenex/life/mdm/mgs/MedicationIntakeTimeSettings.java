/*
 * Serializable type with no fields or behavior of its own.
 */
package com.jalmenex.life.mdm.mgs;

import java.io.Serializable;

public class MedicationIntakeTimeSettings implements Serializable {

  private static final long serialVersionUID = 1560407328L;

  /**
   * The path mirrors the package below mdm, followed by the class name.
   */
  public static final String TYPE_NAME = "/mgs/MedicationIntakeTimeSettings";
}
