/*
 * Serializable class with no fields or methods beyond its serialVersionUID constant.
 */
package com.jalmenex.life.medicaldata.dto.fhir.practice;

import java.io.Serializable;

public class PracticeSearchRequestExtendedPaged implements Serializable {

  private static final long serialVersionUID = 4850009487414459543L;

}
