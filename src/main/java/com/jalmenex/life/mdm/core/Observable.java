/*
 * Serializable pair of coded entries, an observed parameter and its unit; both stay null until
 * their setters run, and no check ties the unit to the parameter.
 */
package com.jalmenex.life.mdm.core;

import java.io.Serializable;

public class Observable
  implements Serializable
{

  /**
   * Fixed id checked by Java serialization; changing it makes older serialized streams unreadable.
   */
  private static final long serialVersionUID = 2105690106L;
  public final static String TYPE_NAME = "/core/Observable";
  private CodedEntry observableParameter;
  private CodedEntry unit;

  /**
   * @return The observableParameter
   */
  public CodedEntry getObservableParameter() {
    return observableParameter;
  }

  /**
   * @param observableParameter The observableParameter
   */
  public void setObservableParameter(CodedEntry observableParameter) {
    this.observableParameter = observableParameter;
  }

  /**
   * @return The unit
   */
  public CodedEntry getUnit() {
    return unit;
  }

  /**
   * @param unit The unit
   */
  public void setUnit(CodedEntry unit) {
    this.unit = unit;
  }

}
