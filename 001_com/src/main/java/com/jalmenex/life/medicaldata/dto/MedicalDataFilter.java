package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Filter for MDOs.
 */
public class MedicalDataFilter implements Serializable {

  private static final long serialVersionUID = -5042063747143680798L;
}
