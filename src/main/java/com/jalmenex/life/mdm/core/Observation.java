package com.jalmenex.life.mdm.core;

/**
 * Base class for all observations.
 */
public class Observation extends Medical {

  private static final long serialVersionUID = 3363819227L;

  public static final String TYPE_NAME = "/core/Observation";

  /**
   * Coded entry of the observation.
   */
  private CodedEntry code;

  public CodedEntry getCode() {
    return code;
  }

  public void setCode(CodedEntry code) {
    this.code = code;
  }
}
