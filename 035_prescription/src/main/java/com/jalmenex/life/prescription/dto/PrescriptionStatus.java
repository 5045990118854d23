/*
 * Lists the prescription states, each paired with a fixed integer code from 0 to 5.
 */
package com.jalmenex.life.prescription.dto;

public enum PrescriptionStatus {
  REQUESTED(0),
  ISSUED(1),
  REJECTED(2),
  CANCELLED(3),
  REMOVED(4),
  MIXED(5);

  private final int code;

  PrescriptionStatus(final int c) {
    code = c;
  }

  public int getCode() {
    return code;
  }

}
