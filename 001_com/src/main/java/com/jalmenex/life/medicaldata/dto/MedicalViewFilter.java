package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Filter for medical views.
 */
public class MedicalViewFilter implements Serializable {

  private static final long serialVersionUID = 6688187856273077109L;
}
