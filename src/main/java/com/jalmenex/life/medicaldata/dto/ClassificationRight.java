/*
 * Serializable holder of one classification right: issuer, owner and recipient ids, a data
 * payload, a signature and its credentials string. The accessors do no checks, so any field may be
 * null.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Right which gives a recipient the classification key of an owner.
 */
public class ClassificationRight implements Serializable {

  private static final long serialVersionUID = 7732444304408773947L;

  private String issuer;
  private String owner;
  private String recipient;
  /**
   * The setters and getters for data and signature keep and hand out the caller's array itself, so
   * changing that array afterwards changes this object too.
   */
  private byte[] data;
  private byte[] signature;
  private String signatureCredentials;

  public String getIssuer() {
    return issuer;
  }

  public void setIssuer(final String issuer) {
    this.issuer = issuer;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(final String owner) {
    this.owner = owner;
  }

  public String getRecipient() {
    return recipient;
  }

  public void setRecipient(final String recipient) {
    this.recipient = recipient;
  }

  public byte[] getData() {
    return data;
  }

  public void setData(final byte[] data) {
    this.data = data;
  }

  public byte[] getSignature() {
    return signature;
  }

  public void setSignature(final byte[] signature) {
    this.signature = signature;
  }

  public String getSignatureCredentials() {
    return signatureCredentials;
  }

  public void setSignatureCredentials(final String signatureCredentials) {
    this.signatureCredentials = signatureCredentials;
  }
}
