/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir.audit;

import java.io.Serializable;

public class AuditEventResponse implements Serializable {

  private static final long serialVersionUID = -4565951266805375109L;

}
