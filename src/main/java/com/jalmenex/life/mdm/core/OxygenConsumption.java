/*
 * Measurement subtype that adds no state beyond its serialVersionUID and TYPE_NAME.
 */
package com.jalmenex.life.mdm.core;

public class OxygenConsumption
  extends Measurement
{

  private static final long serialVersionUID = 841701188L;
  public final static String TYPE_NAME = "/core/OxygenConsumption";

}
