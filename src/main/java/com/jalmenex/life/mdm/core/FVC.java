package com.jalmenex.life.mdm.core;

/**
 * Forced vital capacity (FVC) is the volume of air that can forcibly be blown out after full
 * inspiration, measured in liters.
 */
public class FVC extends Measurement {

  private static final long serialVersionUID = 1763493564L;

  public static final String TYPE_NAME = "/core/FVC";
}
