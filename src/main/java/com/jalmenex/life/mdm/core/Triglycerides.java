/*
 * Measurement subtype that adds no state beyond its serialVersionUID and TYPE_NAME.
 */
package com.jalmenex.life.mdm.core;

public class Triglycerides
  extends Measurement
{

  private static final long serialVersionUID = 76491385L;
  public final static String TYPE_NAME = "/core/Triglycerides";

}
