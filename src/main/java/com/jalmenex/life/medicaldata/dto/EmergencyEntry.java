package com.jalmenex.life.medicaldata.dto;

/**
 * Entry of the emergency data set: an MDO whose key is encrypted with the emergency key.
 */
public class EmergencyEntry extends MedicalDataObject {

  private static final long serialVersionUID = 3553676655933761439L;

  private String mdoId;
  private byte[] emergencyKey;

  public String getMdoId() {
    return mdoId;
  }

  public void setMdoId(final String mdoId) {
    this.mdoId = mdoId;
  }

  public byte[] getEmergencyKey() {
    return emergencyKey;
  }

  public void setEmergencyKey(final byte[] emergencyKey) {
    this.emergencyKey = emergencyKey;
  }
}
