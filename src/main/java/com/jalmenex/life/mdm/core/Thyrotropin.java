/*
 * Measurement subtype with no fields of its own besides the two constants.
 */
package com.jalmenex.life.mdm.core;

public class Thyrotropin
  extends Measurement
{

  private static final long serialVersionUID = 4091142767L;
  public final static String TYPE_NAME = "/core/Thyrotropin";

}
