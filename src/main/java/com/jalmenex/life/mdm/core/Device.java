package com.jalmenex.life.mdm.core;

/**
 * A device, e.g. the device used for a measurement.
 */
public class Device extends MedicalDevice {

  private static final long serialVersionUID = 2289048381L;

  public static final String TYPE_NAME = "/core/Device";
}
