/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir.practice;

import java.io.Serializable;

public class MedMijPracticeViewExtendedDto implements Serializable {

  private static final long serialVersionUID = 3266008265194666613L;

}
