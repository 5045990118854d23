/*
 * DiagnosticReport subtype that adds no state beyond its two constants.
 */
package com.jalmenex.life.mdm.core;

public class RadiologyReport
  extends DiagnosticReport
{

  private static final long serialVersionUID = 903579949L;
  public final static String TYPE_NAME = "/core/RadiologyReport";

}
