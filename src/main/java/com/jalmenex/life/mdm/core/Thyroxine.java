/*
 * Measurement subtype that adds no state beyond its serialVersionUID and TYPE_NAME.
 */
package com.jalmenex.life.mdm.core;

public class Thyroxine
  extends Measurement
{

  private static final long serialVersionUID = 1778667347L;
  public final static String TYPE_NAME = "/core/Thyroxine";

}
