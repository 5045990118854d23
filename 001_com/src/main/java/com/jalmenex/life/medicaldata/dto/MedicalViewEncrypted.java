package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Medical view with its keys and name encrypted.
 */
public class MedicalViewEncrypted implements Serializable {

  private static final long serialVersionUID = -701513139948887275L;
}
