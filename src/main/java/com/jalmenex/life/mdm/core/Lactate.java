/*
 * Lactate measurement type, inheriting every field and accessor from Measurement unchanged.
 */
package com.jalmenex.life.mdm.core;

public class Lactate extends Measurement {

  private static final long serialVersionUID = 3183927509L;

  public static final String TYPE_NAME = "/core/Lactate";
}
