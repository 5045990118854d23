package com.jalmenex.life.mdm.core;

/**
 * The Erythrocyte Sedimentation Rate, shortly ESR, abbreviated SR, or Sed Rate,
 * is the rate at which red blood cells (erythrocytes) sediment in a period of one hour.
 */
public class ErythrocyteSedimentationRate extends Measurement {

  private static final long serialVersionUID = 2447801907L;

  public static final String TYPE_NAME = "/core/ErythrocyteSedimentationRate";
}
