/*
 * Serializable class with no fields or methods beyond its serialVersionUID constant.
 */
package com.jalmenex.life.medicaldata.dto.fhir.zorgdoc;

import java.io.Serializable;

public class ZorgDocRequestWithoutPatientInformation implements Serializable {

  private static final long serialVersionUID = -310971542453919063L;

}
