package com.jalmenex.life.mdm.core;

/**
 * Forced Expiratory Volume in 1 Second (FEV1) is the volume of air that can forcibly be blown out
 * in one second, after taking the deepest breath possible.
 */
public class FEV1 extends Measurement {

  private static final long serialVersionUID = 3128677233L;

  public static final String TYPE_NAME = "/core/FEV1";
}
