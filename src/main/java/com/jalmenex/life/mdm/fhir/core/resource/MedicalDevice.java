/*
 * Subtypes DeviceUseStatement without new fields, adding only a serial version and a type-name
 * constant.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class MedicalDevice extends DeviceUseStatement
{
  private static final long serialVersionUID = 3513609099l;
  
  public final static String TYPE_NAME = "/fhir/core/resource/MedicalDevice";
}
