/*
 * Carries one encrypted submission on top of what VersionedObject holds: owner, creator and
 * recipient ids, a key and a symmetric key for each of those three, a key for the current user,
 * the payload bytes and the list of submitted MDOs. Each field has its own setter and none is
 * derived from another, so filling in one party's keys leaves the others null until they are set.
 */
package com.jalmenex.life.medicaldata.dto;

import com.jalmenex.life.common.dto.VersionedObject;

import java.util.List;

/**
 * Encrypted submission of MDOs from an owner to a recipient.
 */
public class SubmissionEncrypted extends VersionedObject {

  private static final long serialVersionUID = 2017240347715439541L;

  private String owner;
  private String creator;
  private String recipient;
  /**
   * Every byte array here is stored and returned as the same object, so a caller reusing its
   * buffer after a setter call changes this submission.
   */
  private byte[] keyCreator;
  private byte[] symmetricKeyCreator;
  private byte[] keyOwner;
  private byte[] symmetricKeyOwner;
  private byte[] keyRecipient;
  private byte[] symmetricKeyRecipient;
  /**
   * Set independently of the three party key pairs; nothing in this class fills it in from them.
   */
  private byte[] currentUserKey;
  private byte[] payload;
  /**
   * The list is kept by reference, so entries added to it after setSubmittedMdos also appear here,
   * in whatever order the caller's list holds them.
   */
  private List<SubmittedMdo> submittedMdos;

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

  public String getRecipient() {
    return recipient;
  }

  public void setRecipient(final String recipient) {
    this.recipient = recipient;
  }

  public byte[] getKeyCreator() {
    return keyCreator;
  }

  public void setKeyCreator(final byte[] keyCreator) {
    this.keyCreator = keyCreator;
  }

  public byte[] getSymmetricKeyCreator() {
    return symmetricKeyCreator;
  }

  public void setSymmetricKeyCreator(final byte[] symmetricKeyCreator) {
    this.symmetricKeyCreator = symmetricKeyCreator;
  }

  public byte[] getKeyOwner() {
    return keyOwner;
  }

  public void setKeyOwner(final byte[] keyOwner) {
    this.keyOwner = keyOwner;
  }

  public byte[] getSymmetricKeyOwner() {
    return symmetricKeyOwner;
  }

  public void setSymmetricKeyOwner(final byte[] symmetricKeyOwner) {
    this.symmetricKeyOwner = symmetricKeyOwner;
  }

  public byte[] getKeyRecipient() {
    return keyRecipient;
  }

  public void setKeyRecipient(final byte[] keyRecipient) {
    this.keyRecipient = keyRecipient;
  }

  public byte[] getSymmetricKeyRecipient() {
    return symmetricKeyRecipient;
  }

  public void setSymmetricKeyRecipient(final byte[] symmetricKeyRecipient) {
    this.symmetricKeyRecipient = symmetricKeyRecipient;
  }

  public byte[] getCurrentUserKey() {
    return currentUserKey;
  }

  public void setCurrentUserKey(final byte[] currentUserKey) {
    this.currentUserKey = currentUserKey;
  }

  public byte[] getPayload() {
    return payload;
  }

  public void setPayload(final byte[] payload) {
    this.payload = payload;
  }

  public List<SubmittedMdo> getSubmittedMdos() {
    return submittedMdos;
  }

  public void setSubmittedMdos(final List<SubmittedMdo> submittedMdos) {
    this.submittedMdos = submittedMdos;
  }
}
