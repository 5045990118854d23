/*
 * Measurement subtype with no fields of its own besides the two constants.
 */
package com.jalmenex.life.mdm.core;

public class RespiratoryVolume
  extends Measurement
{

  private static final long serialVersionUID = 632755629L;
  public final static String TYPE_NAME = "/core/RespiratoryVolume";

}
