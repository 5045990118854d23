/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir;

import java.io.Serializable;

public class FHIRShareRequest implements Serializable {

  private static final long serialVersionUID = 3019510658041153540L;

}
