package com.jalmenex.life.mdm.core;

/**
 * The main function of white blood cells is to defend the organism against both infectious disease
 * and foreign materials.
 */
public class Leukocytes extends Measurement {

  private static final long serialVersionUID = 1685840419L;

  public static final String TYPE_NAME = "/core/Leukocytes";
}
