/*
 * Measurement subtype that adds no state beyond its serialVersionUID and TYPE_NAME.
 */
package com.jalmenex.life.mdm.core;

public class Sodium
  extends Measurement
{

  private static final long serialVersionUID = 593155184L;
  public final static String TYPE_NAME = "/core/Sodium";

}
