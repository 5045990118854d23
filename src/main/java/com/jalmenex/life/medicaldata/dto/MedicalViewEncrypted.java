/*
 * Holds one medical view as stored: its id, the owning id, its type, when its records were last
 * updated, and encrypted forms of its root key, classification key, name and normalized name. All
 * of these are plain properties with no checks.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Medical view with its keys and name encrypted.
 */
public class MedicalViewEncrypted implements Serializable {

  private static final long serialVersionUID = -701513139948887275L;

  private String id;
  private String cgmId;
  /**
   * MedicalViewType declares MASTER, AMTS and LABEL, so this holds one of those or null.
   */
  private MedicalViewType type;
  /**
   * Joda DateTime is immutable, so sharing the instance between holders does not let either one
   * change it.
   */
  private DateTime recordsUpdatedOn;
  private byte[] symmetricRootKeyEncrypted;
  private byte[] classificationKeyEncrypted;
  private byte[] nameEncrypted;
  /**
   * Both name arrays are stored as given, and the getters return the same arrays, so callers that
   * need to change the bytes should copy them first.
   */
  private byte[] nameNormalizedEncrypted;

  public String getId() {
    return id;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public String getCgmId() {
    return cgmId;
  }

  public void setCgmId(final String cgmId) {
    this.cgmId = cgmId;
  }

  public MedicalViewType getType() {
    return type;
  }

  public void setType(final MedicalViewType type) {
    this.type = type;
  }

  public DateTime getRecordsUpdatedOn() {
    return recordsUpdatedOn;
  }

  public void setRecordsUpdatedOn(final DateTime recordsUpdatedOn) {
    this.recordsUpdatedOn = recordsUpdatedOn;
  }

  public byte[] getSymmetricRootKeyEncrypted() {
    return symmetricRootKeyEncrypted;
  }

  public void setSymmetricRootKeyEncrypted(final byte[] symmetricRootKeyEncrypted) {
    this.symmetricRootKeyEncrypted = symmetricRootKeyEncrypted;
  }

  public byte[] getClassificationKeyEncrypted() {
    return classificationKeyEncrypted;
  }

  public void setClassificationKeyEncrypted(final byte[] classificationKeyEncrypted) {
    this.classificationKeyEncrypted = classificationKeyEncrypted;
  }

  public byte[] getNameEncrypted() {
    return nameEncrypted;
  }

  public void setNameEncrypted(final byte[] nameEncrypted) {
    this.nameEncrypted = nameEncrypted;
  }

  public byte[] getNameNormalizedEncrypted() {
    return nameNormalizedEncrypted;
  }

  public void setNameNormalizedEncrypted(final byte[] nameNormalizedEncrypted) {
    this.nameNormalizedEncrypted = nameNormalizedEncrypted;
  }
}
