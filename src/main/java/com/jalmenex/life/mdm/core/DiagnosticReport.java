/*
 * A Medical subtype that adds only its own serial id and type name.
 */
package com.jalmenex.life.mdm.core;

public class DiagnosticReport extends Medical {

  private static final long serialVersionUID = 2538784015L;

  public static final String TYPE_NAME = "/core/DiagnosticReport";
}
