/*
 * Carries one medical data item with its owner, creator and current user, separate key fields for
 * each of them, its payload and metadata bytes, signatures, ad hoc fields and a few flags. Beyond
 * what VersionedObject provides, it adds only plain getters and setters, so any checks or
 * derivations happen in the code that fills or reads it. Each setter stores its value as given.
 * Each byte array getter returns the stored array itself, so a caller that edits an array after
 * passing or fetching it changes this object.
 */
package com.jalmenex.life.medicaldata.dto;

import com.jalmenex.life.common.dto.VersionedObject;

import org.joda.time.LocalDate;

public class MedicalDataObject extends VersionedObject {

  private static final long serialVersionUID = -6648728106009972845L;

  private String exId;
  private String owner;
  private String creator;
  /**
   * Owner and creator each have a symmetric and an asymmetric key field, and the current user has
   * its own pair further down. These fields are independent, so setting one never fills the
   * matching field for another party.
   */
  private byte[] symmetricKeyOwner;
  private byte[] asymmetricKeyOwner;
  private byte[] symmetricKeyCreator;
  private byte[] asymmetricKeyCreator;
  private byte[] keySignature;
  private String keySignatureCredentials;
  /**
   * As a boxed Integer, size may be null when unset, which is distinct from zero. Nothing here
   * keeps it in step with data.length, and a caller that unboxes it must handle null.
   */
  private Integer size;
  private byte[] data;
  private byte[] metaData;
  /**
   * signature with signatureCredentials, keySignature with keySignatureCredentials, and the owner
   * and creator symmetric signatures are separate fields, and no link between them is enforced
   * here.
   */
  private byte[] signature;
  private String signatureCredentials;
  private byte[] symmetricSignatureOwner;
  private byte[] symmetricSignatureCreator;
  private byte[] adHocId;
  private byte[] adHocTokenId;
  private byte[] keyAdHoc;
  /**
   * viewed and downloadDocument are Boolean, so each has three states: true, false and null for
   * unset. Unboxing a null one throws NullPointerException.
   */
  private Boolean viewed;
  /**
   * fuzzyTime is a nullable Integer with no range check in this class.
   */
  private Integer fuzzyTime;
  private Boolean downloadDocument;
  private String currentUser;
  private byte[] currentUserKey;
  private byte[] currentUserSymmetricKey;
  /**
   * As a LocalDate, this holds a calendar day with no time of day or time zone, unlike the
   * DateTime fields used elsewhere.
   */
  private LocalDate expirationDate;

  public String getExId() {
    return exId;
  }

  public void setExId(final String exId) {
    this.exId = exId;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(final String owner) {
    this.owner = owner;
  }

  public String getCreator() {
    return creator;
  }

  public void setCreator(final String creator) {
    this.creator = creator;
  }

  public byte[] getSymmetricKeyOwner() {
    return symmetricKeyOwner;
  }

  public void setSymmetricKeyOwner(final byte[] symmetricKeyOwner) {
    this.symmetricKeyOwner = symmetricKeyOwner;
  }

  public byte[] getAsymmetricKeyOwner() {
    return asymmetricKeyOwner;
  }

  public void setAsymmetricKeyOwner(final byte[] asymmetricKeyOwner) {
    this.asymmetricKeyOwner = asymmetricKeyOwner;
  }

  public byte[] getSymmetricKeyCreator() {
    return symmetricKeyCreator;
  }

  public void setSymmetricKeyCreator(final byte[] symmetricKeyCreator) {
    this.symmetricKeyCreator = symmetricKeyCreator;
  }

  public byte[] getAsymmetricKeyCreator() {
    return asymmetricKeyCreator;
  }

  public void setAsymmetricKeyCreator(final byte[] asymmetricKeyCreator) {
    this.asymmetricKeyCreator = asymmetricKeyCreator;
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

  public byte[] getAdHocId() {
    return adHocId;
  }

  public void setAdHocId(final byte[] adHocId) {
    this.adHocId = adHocId;
  }

  public byte[] getKeyAdHoc() {
    return keyAdHoc;
  }

  public void setKeyAdHoc(final byte[] keyAdHoc) {
    this.keyAdHoc = keyAdHoc;
  }

  public Integer getSize() {
    return size;
  }

  public void setSize(final Integer size) {
    this.size = size;
  }

  public byte[] getData() {
    return data;
  }

  public void setData(final byte[] data) {
    this.data = data;
  }

  public byte[] getMetaData() {
    return metaData;
  }

  public void setMetaData(final byte[] metaData) {
    this.metaData = metaData;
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

  public byte[] getSymmetricSignatureOwner() {
    return symmetricSignatureOwner;
  }

  public void setSymmetricSignatureOwner(final byte[] symmetricSignatureOwner) {
    this.symmetricSignatureOwner = symmetricSignatureOwner;
  }

  public byte[] getSymmetricSignatureCreator() {
    return symmetricSignatureCreator;
  }

  public void setSymmetricSignatureCreator(final byte[] symmetricSignatureCreator) {
    this.symmetricSignatureCreator = symmetricSignatureCreator;
  }

  public Integer getFuzzyTime() {
    return fuzzyTime;
  }

  public void setFuzzyTime(final Integer fuzzyTime) {
    this.fuzzyTime = fuzzyTime;
  }

  public Boolean getDownloadDocument() {
    return downloadDocument;
  }

  public void setDownloadDocument(final Boolean downloadDocument) {
    this.downloadDocument = downloadDocument;
  }

  public String getCurrentUser() {
    return currentUser;
  }

  public void setCurrentUser(final String currentUser) {
    this.currentUser = currentUser;
  }

  public byte[] getCurrentUserKey() {
    return currentUserKey;
  }

  public void setCurrentUserKey(final byte[] currentUserKey) {
    this.currentUserKey = currentUserKey;
  }

  public byte[] getCurrentUserSymmetricKey() {
    return currentUserSymmetricKey;
  }

  public void setCurrentUserSymmetricKey(final byte[] currentUserSymmetricKey) {
    this.currentUserSymmetricKey = currentUserSymmetricKey;
  }

  public Boolean getViewed() {
    return viewed;
  }

  public void setViewed(final Boolean viewed) {
    this.viewed = viewed;
  }

  public byte[] getAdHocTokenId() {
    return adHocTokenId;
  }

  public void setAdHocTokenId(final byte[] adHocTokenId) {
    this.adHocTokenId = adHocTokenId;
  }

  public LocalDate getExpirationDate() {
    return expirationDate;
  }

  public void setExpirationDate(final LocalDate expirationDate) {
    this.expirationDate = expirationDate;
  }
}
