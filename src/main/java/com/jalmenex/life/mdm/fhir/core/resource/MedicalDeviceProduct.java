/*
 * Subtypes Device without new fields, adding only a serial version and a type-name constant.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class MedicalDeviceProduct extends Device
{
  private static final long serialVersionUID = 4290639588l;
  
  public final static String TYPE_NAME = "/fhir/core/resource/MedicalDeviceProduct";
}
