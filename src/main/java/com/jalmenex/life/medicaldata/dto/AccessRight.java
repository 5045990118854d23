/*
 * Holds one access right from a source owner to a target, with its validity window, encrypted key
 * copies and signatures, and encodes a fixed subset of those fields as bytes through toRawData.
 * The setters store values as given with no checks. The byte array getters and setters pass the
 * array itself rather than a copy, so a caller that edits an array after set or get changes this
 * object. toRawData reads validFrom and validUntil without null checks on every path, and also
 * reads createdOn when targetMdo is null.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;

public class AccessRight implements Serializable {

  private static final long serialVersionUID = -6597324038025422404L;

  private String id;
  private DateTime createdOn;
  private String issuer;
  private String sourceOwner;
  private String sourceName;
  private String targetOwner;
  private String targetName;
  /**
   * When non-null, this switches toRawData to the shorter layout that starts with this value and
   * leaves out createdOn and targetOwner.
   */
  private String targetMdo;
  private byte[] key;
  private byte[] asymmetricKey;
  private DateTime validFrom;
  private DateTime validUntil;
  private byte[] keySignature;
  private String keySignatureCredentials;
  private byte[] signature;
  private String signatureCredentials;

  /**
   * ID that identifies the AccessRight.
   */
  public String getId() {
    return id;
  }

  public void setId(final String id) {
    this.id = id;
  }

  /**
   * Creation Date.
   */
  public DateTime getCreatedOn() {
    return createdOn;
  }

  public void setCreatedOn(final DateTime createdOn) {
    this.createdOn = createdOn;
  }

  /**
   * ID of the user who created this AccessRight.
   */
  public String getIssuer() {
    return issuer;
  }

  public void setIssuer(final String issuer) {
    this.issuer = issuer;
  }

  /**
   * ID of the user who is giving access to the {@link AccessRight}.
   */
  public String getSourceOwner() {
    return sourceOwner;
  }

  public void setSourceOwner(final String sourceOwner) {
    this.sourceOwner = sourceOwner;
  }

  public String getSourceName() {
    return sourceName;
  }

  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }

  /**
   * ID of the user for which the {@link AccessRight} is being
   * granted to.
   */
  public String getTargetOwner() {
    return targetOwner;
  }

  public void setTargetOwner(final String targetOwner) {
    this.targetOwner = targetOwner;
  }

  public String getTargetName() {
    return targetName;
  }

  public void setTargetName(String targetName) {
    this.targetName = targetName;
  }

  public String getTargetMdo() {
    return targetMdo;
  }

  public void setTargetMdo(String targetMdo) {
    this.targetMdo = targetMdo;
  }

  /**
   * Symmetrically encrypted AccessKey.
   */
  public byte[] getKey() {
    return key;
  }

  public void setKey(final byte[] key) {
    this.key = key;
  }

  /**
   * Asymmetrically encrypted AccessKey.
   */
  public byte[] getAsymmetricKey() {
    return asymmetricKey;
  }

  public void setAsymmetricKey(final byte[] asymmetricKey) {
    this.asymmetricKey = asymmetricKey;
  }

  /**
   * Everything after this date is going to be shared.
   */
  public DateTime getValidFrom() {
    return validFrom;
  }

  public void setValidFrom(final DateTime validFrom) {
    this.validFrom = validFrom;
  }

  /**
   * Everything before this date is going to be shared.
   */
  public DateTime getValidUntil() {
    return validUntil;
  }

  public void setValidUntil(final DateTime validUntil) {
    this.validUntil = validUntil;
  }

  public byte[] getKeySignature() {
    return keySignature;
  }

  public void setKeySignature(final byte[] keySignature) {
    this.keySignature = keySignature;
  }

  public String getKeySignatureCredentials() {
    return keySignatureCredentials;
  }

  public void setKeySignatureCredentials(final String keySignatureCredentials) {
    this.keySignatureCredentials = keySignatureCredentials;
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

  /**
   * Concatenates the chosen fields as text with no separators and returns the UTF-8 bytes. A null
   * String field is appended as the text null, while a null date throws NullPointerException from
   * getMillis. The id, both keys, both signatures, their credentials and both names are never
   * included. Example without targetMdo: createdOn 1000 ms, targetOwner u2, issuer u1, sourceOwner
   * u1, validFrom 0 and validUntil 5000 give 1000u2, then the placeholder, then u1u105000.
   */
  public byte[] toRawData() {
    final StringBuilder result = new StringBuilder();
    // Both layouts end with the same issuer, sourceOwner, validFrom, validUntil sequence and
    // differ only in the leading part, so a change to that shared tail must be made in both
    // branches.
    if (getTargetMdo() == null) {
      result.append(getCreatedOn().getMillis());
      result.append(getTargetOwner());
      // nil UUID placeholder
      result.append("00000000-0000-0000-0000-000000000000");
      result.append(getIssuer());
      result.append(getSourceOwner());
      result.append(getValidFrom().getMillis());
      result.append(getValidUntil().getMillis());
    } else {
      // On this path createdOn is never read, so it may be null here.
      result.append(getTargetMdo());
      result.append(getIssuer());
      result.append(getSourceOwner());
      result.append(getValidFrom().getMillis());
      result.append(getValidUntil().getMillis());
    }
    // Timestamps are written as epoch milliseconds, which do not depend on the time zone, so the
    // same instant always yields the same bytes.
    return result.toString().getBytes(StandardCharsets.UTF_8);
  }
}
