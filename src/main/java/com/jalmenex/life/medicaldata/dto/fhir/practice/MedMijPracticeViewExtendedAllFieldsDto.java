/*
 * Serializable class with no fields or methods beyond its serialVersionUID constant.
 */
package com.jalmenex.life.medicaldata.dto.fhir.practice;

import java.io.Serializable;

public class MedMijPracticeViewExtendedAllFieldsDto implements Serializable {

  private static final long serialVersionUID = 4115218191076426463L;

}
