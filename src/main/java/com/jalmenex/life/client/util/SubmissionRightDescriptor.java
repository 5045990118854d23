/*
 * Renders an encrypted submission right's owner, delegatee, validity window, recipient and
 * submission type as one fixed-format string and encodes it as bytes; toBytes goes through
 * describe, so changing its field order or punctuation changes the bytes.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.medicaldata.dto.SubmissionRightEncrypted;

import java.nio.charset.StandardCharsets;

/**
 * Simple helper to convert a submission right to a canonical byte representation.
 */
public class SubmissionRightDescriptor {

  private SubmissionRightEncrypted submissionRight;

  public SubmissionRightDescriptor(SubmissionRightEncrypted submissionRight) {
    this.submissionRight = submissionRight;
  }

  public String describe() {
    return "SubmissionRight{" +
            "owner='" + submissionRight.getOwner() + '\'' +
            ", delegatee='" + submissionRight.getDelegatee() + '\'' +
            ", validFrom=" + submissionRight.getValidFrom() +
            ", validUntil=" + submissionRight.getValidUntil() +
            ", recipient='" + submissionRight.getRecipient() + '\'' +
            ", submissionType='" + submissionRight.getSubmissionType() + '\'' +
            '}';
  }


  public byte[] toBytes() {
    // UTF-8 is named explicitly so the bytes do not depend on the platform's default charset.
    return describe().getBytes(StandardCharsets.UTF_8);
  }
}
