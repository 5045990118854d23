/*
 * Measurement subtype that adds no state beyond its serialVersionUID and TYPE_NAME constants.
 */
package com.jalmenex.life.mdm.core;

public class ProstateSpecificAntigen
  extends Measurement
{

  private static final long serialVersionUID = 4167340833L;
  public final static String TYPE_NAME = "/core/ProstateSpecificAntigen";

}
