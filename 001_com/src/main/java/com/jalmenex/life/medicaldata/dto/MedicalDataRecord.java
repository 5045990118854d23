package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * An MDO with its classifications, content and thumbnails to be stored.
 */
public class MedicalDataRecord implements Serializable {

  private static final long serialVersionUID = -5421876231914518103L;
}
