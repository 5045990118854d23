/*
 * Links one MDO to one medical view and carries that MDO's key in encrypted form; the three fields
 * are plain properties with no checks.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Record of an MDO in a medical view, with the MDO key encrypted with the view key.
 */
public class MedicalViewRecordEncrypted implements Serializable {

  private static final long serialVersionUID = -5216216775215538782L;

  private String mdoId;
  private String medicalViewId;
  /**
   * Kept and returned by reference, so later changes to the passed array show up here.
   */
  private byte[] symmetricMdoKeyEncrypted;

  public String getMdoId() {
    return mdoId;
  }

  public void setMdoId(final String mdoId) {
    this.mdoId = mdoId;
  }

  public String getMedicalViewId() {
    return medicalViewId;
  }

  public void setMedicalViewId(final String medicalViewId) {
    this.medicalViewId = medicalViewId;
  }

  public byte[] getSymmetricMdoKeyEncrypted() {
    return symmetricMdoKeyEncrypted;
  }

  public void setSymmetricMdoKeyEncrypted(final byte[] symmetricMdoKeyEncrypted) {
    this.symmetricMdoKeyEncrypted = symmetricMdoKeyEncrypted;
  }
}
