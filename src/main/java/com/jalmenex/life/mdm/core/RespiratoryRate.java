/*
 * Measurement subtype that adds no state beyond its serialVersionUID and TYPE_NAME.
 */
package com.jalmenex.life.mdm.core;

public class RespiratoryRate
  extends Measurement
{

  private static final long serialVersionUID = 2056389683L;
  public final static String TYPE_NAME = "/core/RespiratoryRate";

}
