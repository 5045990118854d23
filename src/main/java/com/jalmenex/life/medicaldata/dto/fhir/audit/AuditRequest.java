/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir.audit;

import java.io.Serializable;

public class AuditRequest implements Serializable {

  private static final long serialVersionUID = -2500041481308101699L;

}
