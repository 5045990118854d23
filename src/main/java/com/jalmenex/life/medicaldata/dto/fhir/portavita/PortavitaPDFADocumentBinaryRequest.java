/*
 * Serializable class with no fields or methods beyond its serialVersionUID constant.
 */
package com.jalmenex.life.medicaldata.dto.fhir.portavita;

import java.io.Serializable;

public class PortavitaPDFADocumentBinaryRequest implements Serializable {

  private static final long serialVersionUID = -6114022742819114611L;

}
