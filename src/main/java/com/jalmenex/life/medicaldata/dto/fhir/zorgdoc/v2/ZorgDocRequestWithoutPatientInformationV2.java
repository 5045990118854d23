/*
 * Serializable class with no fields or methods beyond its serialVersionUID constant.
 */
package com.jalmenex.life.medicaldata.dto.fhir.zorgdoc.v2;

import java.io.Serializable;

public class ZorgDocRequestWithoutPatientInformationV2 implements Serializable {

  private static final long serialVersionUID = -2775375181671596583L;

}
