/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir.portavita;

import java.io.Serializable;

public class PortavitaHEPDRequest implements Serializable {

  private static final long serialVersionUID = -2179520850050741487L;

}
