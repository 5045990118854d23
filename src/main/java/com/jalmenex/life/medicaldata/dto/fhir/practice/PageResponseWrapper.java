/*
 * Serializable class that declares no fields beyond its serialVersionUID.
 */
package com.jalmenex.life.medicaldata.dto.fhir.practice;

import java.io.Serializable;

public class PageResponseWrapper implements Serializable {

  private static final long serialVersionUID = -8538558736329506941L;

}
