/*
 * Measurement subtype identified by its TYPE_NAME path, adding no fields of its own.
 */
package com.jalmenex.life.mdm.core;

public class AntibodyAnalysis extends Measurement {

  private static final long serialVersionUID = 2606240474L;

  public static final String TYPE_NAME = "/core/AntibodyAnalysis";
}
