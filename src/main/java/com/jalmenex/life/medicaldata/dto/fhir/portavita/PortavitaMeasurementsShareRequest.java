/*
 * Serializable class with no fields or methods beyond its serialVersionUID constant.
 */
package com.jalmenex.life.medicaldata.dto.fhir.portavita;

import java.io.Serializable;

public class PortavitaMeasurementsShareRequest implements Serializable {

  private static final long serialVersionUID = -2862024872022269526L;

}
