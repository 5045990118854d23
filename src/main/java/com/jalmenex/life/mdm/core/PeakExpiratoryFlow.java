/*
 * Measurement subtype with no fields of its own besides the two constants.
 */
package com.jalmenex.life.mdm.core;

public class PeakExpiratoryFlow
  extends Measurement
{

  private static final long serialVersionUID = 2031826657L;
  public final static String TYPE_NAME = "/core/PeakExpiratoryFlow";

}
