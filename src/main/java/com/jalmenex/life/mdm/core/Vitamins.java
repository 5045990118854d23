/*
 * Measurement subtype that adds no state beyond its serialVersionUID and TYPE_NAME.
 */
package com.jalmenex.life.mdm.core;

public class Vitamins
  extends Measurement
{

  private static final long serialVersionUID = 3440297272L;
  public final static String TYPE_NAME = "/core/Vitamins";

}
