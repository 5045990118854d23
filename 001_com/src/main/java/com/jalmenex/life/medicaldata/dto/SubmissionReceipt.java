package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Receipt the recipient of a submission gives for it.
 */
public class SubmissionReceipt implements Serializable {

  private static final long serialVersionUID = 4128589038246593193L;
}
