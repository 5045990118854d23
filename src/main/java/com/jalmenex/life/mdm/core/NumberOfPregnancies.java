/*
 * An Observation subtype that carries only a serial id and type name.
 */
package com.jalmenex.life.mdm.core;

public class NumberOfPregnancies extends Observation {

  private static final long serialVersionUID = 1549554115L;

  public static final String TYPE_NAME = "/core/NumberOfPregnancies";
}
