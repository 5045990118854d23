/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir.practice;

import java.io.Serializable;

public class PracticeSearchRequest implements Serializable {

  private static final long serialVersionUID = -4992037483586070358L;

}
