package com.jalmenex.life.mdm.fhir.core.resource;

/** Observation of a pulse rate. */
public class PulseRate extends Observation {

  /** Serial Version UID */
  private static final long serialVersionUID = 158523741L;

  /** Type Name */
  public static final String TYPE_NAME = "/fhir/core/resource/PulseRate";
}
