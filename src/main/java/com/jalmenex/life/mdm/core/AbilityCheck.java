/*
 * Observation subtype identified by its TYPE_NAME path, adding no fields of its own.
 */
package com.jalmenex.life.mdm.core;

public class AbilityCheck extends Observation {

  private static final long serialVersionUID = 1156366153L;

  public static final String TYPE_NAME = "/core/AbilityCheck";
}
