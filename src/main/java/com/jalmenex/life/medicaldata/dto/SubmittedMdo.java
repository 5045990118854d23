/*
 * Names one MDO by id and version within a submission and carries its key in encrypted form.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * MDO in a submission, with its key encrypted for the recipient.
 */
public class SubmittedMdo implements Serializable {

  private static final long serialVersionUID = -4149293043672195794L;

  private String mdoId;
  /**
   * An Integer, so a missing version is null, and unboxing it into an int then throws a
   * NullPointerException.
   */
  private Integer mdoVersion;
  private byte[] encryptedMdoKey;

  public String getMdoId() {
    return mdoId;
  }

  public void setMdoId(final String mdoId) {
    this.mdoId = mdoId;
  }

  public Integer getMdoVersion() {
    return mdoVersion;
  }

  public void setMdoVersion(final Integer mdoVersion) {
    this.mdoVersion = mdoVersion;
  }

  public byte[] getEncryptedMdoKey() {
    return encryptedMdoKey;
  }

  public void setEncryptedMdoKey(final byte[] encryptedMdoKey) {
    this.encryptedMdoKey = encryptedMdoKey;
  }
}
