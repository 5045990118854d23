package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Filter for medical view accesses.
 */
public class MedicalViewAccessFilter implements Serializable {

  private static final long serialVersionUID = -3538699755972875035L;
}
