/*
 * Measurement subtype with no fields of its own besides the two constants.
 */
package com.jalmenex.life.mdm.core;

public class Potassium
  extends Measurement
{

  private static final long serialVersionUID = 3402587038L;
  public final static String TYPE_NAME = "/core/Potassium";

}
