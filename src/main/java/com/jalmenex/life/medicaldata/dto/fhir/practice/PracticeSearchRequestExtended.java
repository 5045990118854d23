/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir.practice;

import java.io.Serializable;

public class PracticeSearchRequestExtended implements Serializable {

  private static final long serialVersionUID = 5173753043040259346L;

}
