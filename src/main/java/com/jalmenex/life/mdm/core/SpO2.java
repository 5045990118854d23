/*
 * Measurement subtype with no fields of its own besides the two constants.
 */
package com.jalmenex.life.mdm.core;

public class SpO2
  extends Measurement
{

  private static final long serialVersionUID = 3129105623L;
  public final static String TYPE_NAME = "/core/SpO2";

}
