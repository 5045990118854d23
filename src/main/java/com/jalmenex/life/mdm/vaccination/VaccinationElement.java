/*
 * Serializable type holding no data, only a serialization id and type name.
 */
package com.jalmenex.life.mdm.vaccination;

import java.io.Serializable;

public class VaccinationElement implements Serializable {

  private static final long serialVersionUID = 1527562490L;

  /**
   * The path repeats the package segment under mdm, then the class name.
   */
  public static final String TYPE_NAME = "/vaccination/VaccinationElement";
}
