/*
 * Serializable class with no fields or methods beyond its serialVersionUID constant.
 */
package com.jalmenex.life.medicaldata.dto.fhir.portavita;

import java.io.Serializable;

public class PortavitaPDFADocumentReferenceRequest implements Serializable {

  private static final long serialVersionUID = -933385039434714828L;

}
