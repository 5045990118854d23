/*
 * An Observation subtype that adds only its serial id and type name.
 */
package com.jalmenex.life.mdm.core;

public class NumberOfChildren extends Observation {

  private static final long serialVersionUID = 1590547112L;

  public static final String TYPE_NAME = "/core/NumberOfChildren";
}
