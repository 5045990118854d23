/*
 * Measurement subtype that adds no state beyond its serialVersionUID and TYPE_NAME.
 */
package com.jalmenex.life.mdm.core;

public class Urate
  extends Measurement
{

  private static final long serialVersionUID = 2514919870L;
  public final static String TYPE_NAME = "/core/Urate";

}
