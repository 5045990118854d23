/*
 * Subtypes DeviceRequest without new fields, adding only a serial version and a type-name
 * constant.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class MedicalDeviceRequest extends DeviceRequest
{
  private static final long serialVersionUID = 1400839300l;
  
  public final static String TYPE_NAME = "/fhir/core/resource/MedicalDeviceRequest";
}
