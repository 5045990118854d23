/*
 * A serializable type that holds nothing beyond its serial id and type name.
 */
package com.jalmenex.life.mdm.core;

import java.io.Serializable;

public class IntakeTimes implements Serializable {

  private static final long serialVersionUID = 2323035225L;

  public static final String TYPE_NAME = "/core/IntakeTimes";
}
