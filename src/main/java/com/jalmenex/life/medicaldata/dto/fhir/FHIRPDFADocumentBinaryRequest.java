/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir;

import java.io.Serializable;

public class FHIRPDFADocumentBinaryRequest implements Serializable {

  private static final long serialVersionUID = 6147997999148461652L;

}
