/*
 * A Procedure subtype that adds only a serial id and type name.
 */
package com.jalmenex.life.mdm.core;

public class Treatment extends Procedure {

  private static final long serialVersionUID = 2181340274L;

  public static final String TYPE_NAME = "/core/Treatment";
}
