/*
 * Holds one submission right linking an owner, a delegatee and a recipient, with a validity
 * window, a submission type, a signature and a deleted flag, on top of VersionedObject. equals and
 * hashCode both start from the base class result and then use the same fields in the same order,
 * so objects that compare equal always hash alike.
 */
package com.jalmenex.life.medicaldata.dto;

import com.jalmenex.life.common.dto.VersionedObject;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

import org.joda.time.DateTime;

public class SubmissionRightEncrypted extends VersionedObject implements Serializable {

  private static final long serialVersionUID = -2935663448567205576L;

  private String owner;
  private String delegatee;
  private String recipient;
  private DateTime validFrom;
  private DateTime validUntil;
  private String submissionType;
  private byte[] signature;
  /**
   * This primitive defaults to false and is left out of both equals and hashCode, so toggling it
   * changes neither equality nor the hash.
   */
  private boolean deleted;

  public String getOwner() {
    return owner;
  }

  public void setOwner(final String owner) {
    this.owner = owner;
  }

  public String getDelegatee() {
    return delegatee;
  }

  public void setDelegatee(final String delegatee) {
    this.delegatee = delegatee;
  }

  public String getRecipient() {
    return recipient;
  }

  public void setRecipient(final String recipient) {
    this.recipient = recipient;
  }

  public DateTime getValidFrom() {
    return validFrom;
  }

  public void setValidFrom(final DateTime validFrom) {
    this.validFrom = validFrom;
  }

  public DateTime getValidUntil() {
    return validUntil;
  }

  public void setValidUntil(final DateTime validUntil) {
    this.validUntil = validUntil;
  }

  public String getSubmissionType() {
    return submissionType;
  }

  public void setSubmissionType(final String submissionType) {
    this.submissionType = submissionType;
  }

  public byte[] getSignature() {
    return signature;
  }

  public void setSignature(final byte[] signature) {
    this.signature = signature;
  }

  public boolean isDeleted() {
    return deleted;
  }

  public void setDeleted(final boolean deleted) {
    this.deleted = deleted;
  }

  @Override
  public String toString() {
    // The text lists only this class's fields, not the base class state. It prints the signature
    // as a bracketed list of signed byte values, or null when unset.
    return "SubmissionRightEncrypted{"
           + "owner='" + owner + '\''
           + ", delegatee='" + delegatee + '\''
           + ", recipient='" + recipient + '\''
           + ", validFrom=" + validFrom
           + ", validUntil=" + validUntil
           + ", submissionType='" + submissionType + '\''
           + ", signature=" + Arrays.toString(signature)
           + ", deleted=" + deleted
           + '}';
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    // This requires an exact class match rather than instanceof, so a subclass instance never
    // equals an instance of this class, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Base class state is compared first, and this must stay consistent with the super.hashCode
    // call in hashCode.
    if (!super.equals(o)) {
      return false;
    }

    final SubmissionRightEncrypted that = (SubmissionRightEncrypted) o;

    if (!Objects.equals(owner, that.owner)) {
      return false;
    }
    if (!Objects.equals(delegatee, that.delegatee)) {
      return false;
    }
    if (!Objects.equals(recipient, that.recipient)) {
      return false;
    }
    if (!Objects.equals(validFrom, that.validFrom)) {
      return false;
    }
    if (!Objects.equals(validUntil, that.validUntil)) {
      return false;
    }
    if (!Objects.equals(submissionType, that.submissionType)) {
      return false;
    }
    // Signatures are compared by content, and two null arrays count as equal.
    return Arrays.equals(signature, that.signature);

  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next field's hash, counting null as 0, with int
    // overflow simply wrapping. Arrays.hashCode hashes the signature by content, matching the
    // Arrays.equals check in equals.
    int result = super.hashCode();
    result = 31 * result + (owner != null ? owner.hashCode() : 0);
    result = 31 * result + (delegatee != null ? delegatee.hashCode() : 0);
    result = 31 * result + (recipient != null ? recipient.hashCode() : 0);
    result = 31 * result + (validFrom != null ? validFrom.hashCode() : 0);
    result = 31 * result + (validUntil != null ? validUntil.hashCode() : 0);
    result = 31 * result + (submissionType != null ? submissionType.hashCode() : 0);
    result = 31 * result + Arrays.hashCode(signature);
    return result;
  }
}
