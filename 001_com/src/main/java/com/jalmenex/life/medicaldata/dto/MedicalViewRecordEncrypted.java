package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Record of an MDO in a medical view, with the MDO key encrypted with the view key.
 */
public class MedicalViewRecordEncrypted implements Serializable {

  private static final long serialVersionUID = -5216216775215538782L;
}
