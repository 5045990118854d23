/*
 * An Observation subtype that adds only a serial id and type name.
 */
package com.jalmenex.life.mdm.core;

public class NumberOfChildbirth extends Observation {

  private static final long serialVersionUID = 1068700676L;

  public static final String TYPE_NAME = "/core/NumberOfChildbirth";
}
