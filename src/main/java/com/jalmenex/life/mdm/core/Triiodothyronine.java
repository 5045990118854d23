/*
 * Measurement subtype with no fields of its own besides the two constants.
 */
package com.jalmenex.life.mdm.core;

public class Triiodothyronine
  extends Measurement
{

  private static final long serialVersionUID = 3375612367L;
  public final static String TYPE_NAME = "/core/Triiodothyronine";

}
