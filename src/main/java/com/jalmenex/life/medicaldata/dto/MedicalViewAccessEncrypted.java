/*
 * Describes one access to a medical view: its own id, the view id, a status, a credential id and
 * token, the requester's id, the requester's public key with its format name, and the view key in
 * three encrypted forms. Every field is a plain property with no validation, so a partly filled
 * instance is accepted as it is.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Access to a medical view with the view key encrypted for its owner and its requester.
 */
public class MedicalViewAccessEncrypted implements Serializable {

  private static final long serialVersionUID = -1188215417852953264L;

  private String id;
  private String medicalViewId;
  /**
   * MedicalViewAccessStatus declares the single constant CREDENTIAL, so this field is either that
   * value or null.
   */
  private MedicalViewAccessStatus status;
  private String credentialId;
  private String token;
  private String requestCgmId;
  /**
   * Stored as raw bytes; the format string beside it is kept separately, and nothing here ties the
   * two together or checks that they agree.
   */
  private byte[] requestPublicKey;
  private String requestPublicKeyFormat;
  /**
   * This and the two key arrays below are kept and returned by reference, so a caller that clears
   * or reuses an array after setting it changes the value held here.
   */
  private byte[] ownerMedicalViewKeySymEncrypted;
  private byte[] requestMedicalViewKeySymEncrypted;
  /**
   * Set by its own setter, independent of the two fields above; setting one of the three leaves
   * the others unchanged.
   */
  private byte[] requestMedicalViewKeyEncrypted;

  public String getId() {
    return id;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public String getMedicalViewId() {
    return medicalViewId;
  }

  public void setMedicalViewId(final String medicalViewId) {
    this.medicalViewId = medicalViewId;
  }

  public MedicalViewAccessStatus getStatus() {
    return status;
  }

  public void setStatus(final MedicalViewAccessStatus status) {
    this.status = status;
  }

  public String getCredentialId() {
    return credentialId;
  }

  public void setCredentialId(final String credentialId) {
    this.credentialId = credentialId;
  }

  public String getToken() {
    return token;
  }

  public void setToken(final String token) {
    this.token = token;
  }

  public String getRequestCgmId() {
    return requestCgmId;
  }

  public void setRequestCgmId(final String requestCgmId) {
    this.requestCgmId = requestCgmId;
  }

  public byte[] getRequestPublicKey() {
    return requestPublicKey;
  }

  public void setRequestPublicKey(final byte[] requestPublicKey) {
    this.requestPublicKey = requestPublicKey;
  }

  public String getRequestPublicKeyFormat() {
    return requestPublicKeyFormat;
  }

  public void setRequestPublicKeyFormat(final String requestPublicKeyFormat) {
    this.requestPublicKeyFormat = requestPublicKeyFormat;
  }

  public byte[] getOwnerMedicalViewKeySymEncrypted() {
    return ownerMedicalViewKeySymEncrypted;
  }

  public void setOwnerMedicalViewKeySymEncrypted(final byte[] ownerMedicalViewKeySymEncrypted) {
    this.ownerMedicalViewKeySymEncrypted = ownerMedicalViewKeySymEncrypted;
  }

  public byte[] getRequestMedicalViewKeySymEncrypted() {
    return requestMedicalViewKeySymEncrypted;
  }

  public void setRequestMedicalViewKeySymEncrypted(final byte[] requestMedicalViewKeySymEncrypted) {
    this.requestMedicalViewKeySymEncrypted = requestMedicalViewKeySymEncrypted;
  }

  public byte[] getRequestMedicalViewKeyEncrypted() {
    return requestMedicalViewKeyEncrypted;
  }

  public void setRequestMedicalViewKeyEncrypted(final byte[] requestMedicalViewKeyEncrypted) {
    this.requestMedicalViewKeyEncrypted = requestMedicalViewKeyEncrypted;
  }
}
