/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir.practice;

import java.io.Serializable;

public class PracticeSearchByIdRequest implements Serializable {

  private static final long serialVersionUID = -4645758574337628130L;

}
