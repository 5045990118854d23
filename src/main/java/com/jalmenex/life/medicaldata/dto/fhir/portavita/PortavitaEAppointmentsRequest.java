/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir.portavita;

import java.io.Serializable;

public class PortavitaEAppointmentsRequest implements Serializable {

  private static final long serialVersionUID = -7537217487357587595L;

}
