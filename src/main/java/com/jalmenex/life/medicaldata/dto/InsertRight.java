/*
 * Holds an insert right from an owner to a recipient, with a validity window and a Privacy
 * permission. Apart from plain accessors, its only behaviour is encoding part of those fields as
 * UTF-8 bytes through toRawData.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;

public class InsertRight implements Serializable {

  private static final long serialVersionUID = -987220689592860230L;

  private String id;
  private DateTime modifiedOn;
  private DateTime validFrom;
  private byte[] signature;
  private String recipient;
  private String signatureCredentials;
  private String issuer;
  private DateTime validUntil;
  private String owner;
  private Privacy permission;

  public String getId() {
    return id;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public DateTime getModifiedOn() {
    return modifiedOn;
  }

  public void setModifiedOn(final DateTime modifiedOn) {
    this.modifiedOn = modifiedOn;
  }

  public DateTime getValidFrom() {
    return validFrom;
  }

  public void setValidFrom(final DateTime validFrom) {
    this.validFrom = validFrom;
  }

  public byte[] getSignature() {
    return signature;
  }

  public void setSignature(final byte[] signature) {
    this.signature = signature;
  }

  public String getRecipient() {
    return recipient;
  }

  public void setRecipient(final String recipient) {
    this.recipient = recipient;
  }

  public String getSignatureCredentials() {
    return signatureCredentials;
  }

  public void setSignatureCredentials(final String signatureCredentials) {
    this.signatureCredentials = signatureCredentials;
  }

  public String getIssuer() {
    return issuer;
  }

  public void setIssuer(final String issuer) {
    this.issuer = issuer;
  }

  public DateTime getValidUntil() {
    return validUntil;
  }

  public void setValidUntil(final DateTime validUntil) {
    this.validUntil = validUntil;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(final String owner) {
    this.owner = owner;
  }

  public Privacy getPermission() {
    return permission;
  }

  public void setPermission(final Privacy permission) {
    this.permission = permission;
  }

  /**
   * Returns InsertRight formatted to byteArray.
   */
  public byte[] toRawData() {
    // Concatenates owner, recipient, validFrom millis and validUntil millis with no separators.
    // The id, modifiedOn, issuer, signature and its credentials are left out. A null date throws
    // NullPointerException, and a null owner is appended as the text null.
    final StringBuilder result = new StringBuilder();
    result.append(getOwner());
    // A null recipient and an empty recipient map to the same placeholder, so they encode
    // identically. Example: owner o, empty recipient, validFrom 10, validUntil 20 and DENY give o,
    // then the placeholder, then 1020D.
    result.append(getRecipient() == null || getRecipient().isEmpty()
        ? "00000000-0000-0000-0000-000000000000" : getRecipient());
    result.append(getValidFrom().getMillis());
    result.append(getValidUntil().getMillis());
    // Only DENY adds a marker; any other permission, including null, adds nothing, and the ==
    // comparison cannot throw on null.
    if (getPermission() == Privacy.DENY) {
      result.append('D');
    }
    return result.toString().getBytes(StandardCharsets.UTF_8);
  }
}
