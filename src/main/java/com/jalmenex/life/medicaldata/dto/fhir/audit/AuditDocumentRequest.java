/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir.audit;

import java.io.Serializable;

public class AuditDocumentRequest implements Serializable {

  private static final long serialVersionUID = -6326696628013626425L;

}
