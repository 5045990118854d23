/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir.zorgdoc;

import java.io.Serializable;

public class ZorgDocResponse implements Serializable {

  private static final long serialVersionUID = -6855778570304900203L;

}
