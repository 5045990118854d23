/*
 * Serializable class with no fields or methods beyond its serialVersionUID constant.
 */
package com.jalmenex.life.medicaldata.dto.fhir.zorgdoc;

import java.io.Serializable;

public class ZorgDocRequestWithPatientInformation implements Serializable {

  private static final long serialVersionUID = -3455285196666072898L;

}
