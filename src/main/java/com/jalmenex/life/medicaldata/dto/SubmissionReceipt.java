/*
 * Pairs a submission id with a status for that submission.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Receipt the recipient of a submission gives for it.
 */
public class SubmissionReceipt implements Serializable {

  private static final long serialVersionUID = 4128589038246593193L;

  private String submissionId;
  /**
   * A free-form String rather than an enum, so any value, including null, is accepted.
   */
  private String status;

  public String getSubmissionId() {
    return submissionId;
  }

  public void setSubmissionId(final String submissionId) {
    this.submissionId = submissionId;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(final String status) {
    this.status = status;
  }
}
