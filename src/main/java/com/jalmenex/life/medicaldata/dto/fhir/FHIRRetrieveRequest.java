/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir;

import java.io.Serializable;

public class FHIRRetrieveRequest implements Serializable {

  private static final long serialVersionUID = 2362504434271473634L;

}
