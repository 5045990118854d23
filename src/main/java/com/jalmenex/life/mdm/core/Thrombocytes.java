/*
 * Measurement subtype that adds no state beyond its serialVersionUID and TYPE_NAME.
 */
package com.jalmenex.life.mdm.core;

public class Thrombocytes
  extends Measurement
{

  private static final long serialVersionUID = 2396855898L;
  public final static String TYPE_NAME = "/core/Thrombocytes";

}
