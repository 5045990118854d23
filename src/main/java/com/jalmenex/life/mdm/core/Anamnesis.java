/*
 * Medical subtype identified by its TYPE_NAME path, adding no fields of its own.
 */
package com.jalmenex.life.mdm.core;

public class Anamnesis extends Medical {

  private static final long serialVersionUID = 3170019926L;

  public static final String TYPE_NAME = "/core/Anamnesis";
}
