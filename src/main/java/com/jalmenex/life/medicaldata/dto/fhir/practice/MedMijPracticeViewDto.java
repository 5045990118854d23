/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir.practice;

import java.io.Serializable;

public class MedMijPracticeViewDto implements Serializable {

  private static final long serialVersionUID = -2329970345143954239L;

}
