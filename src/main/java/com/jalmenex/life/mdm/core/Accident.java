/*
 * Medical subtype identified by its TYPE_NAME path, adding no fields of its own.
 */
package com.jalmenex.life.mdm.core;

public class Accident extends Medical {

  private static final long serialVersionUID = 3317250449L;

  public static final String TYPE_NAME = "/core/Accident";
}
