/*
 * An Observation subtype that adds only a serial id and type name.
 */
package com.jalmenex.life.mdm.core;

public class Finding extends Observation {

  private static final long serialVersionUID = 1439381218L;

  public static final String TYPE_NAME = "/core/Finding";
}
