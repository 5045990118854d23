/*
 * Serializable type that declares no state, only identifying constants.
 */
package com.jalmenex.life.mdm.qurasoft;

import java.io.Serializable;

public class MeasurementCircumstance implements Serializable {

  private static final long serialVersionUID = 3335166061L;

  /**
   * The path is built from the package segment under mdm and the class name.
   */
  public static final String TYPE_NAME = "/qurasoft/MeasurementCircumstance";
}
