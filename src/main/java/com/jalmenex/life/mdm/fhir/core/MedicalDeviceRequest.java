package com.jalmenex.life.mdm.fhir.core;

import com.jalmenex.life.mdm.fhir.core.resource.DeviceRequest;

/**
 * MedicalDeviceRequest deprecated, the DeviceRequest is the same 
 * 
 * Use the DeviceRequest instead.
 * 
 */
@Deprecated
public class MedicalDeviceRequest extends DeviceRequest
{

} // MedicalDeviceRequest end
