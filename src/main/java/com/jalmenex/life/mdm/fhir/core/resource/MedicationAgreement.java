/*
 * Subtypes MedicationRequest without new fields, adding only a serial version and a type-name
 * constant.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class MedicationAgreement extends MedicationRequest
{
  private static final long serialVersionUID = 3581678655l;
  
  public final static String TYPE_NAME = "/fhir/core/resource/MedicationAgreement";
}
