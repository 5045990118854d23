/*
 * Measurement subtype with no fields of its own besides the two constants.
 */
package com.jalmenex.life.mdm.core;

public class Urea
  extends Measurement
{

  private static final long serialVersionUID = 3129167856L;
  public final static String TYPE_NAME = "/core/Urea";

}
