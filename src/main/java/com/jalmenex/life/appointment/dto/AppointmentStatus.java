/*
 * Appointment states, each carrying a fixed int code that getCode returns.
 */
package com.jalmenex.life.appointment.dto;

public enum AppointmentStatus {
  REQUESTED(0),
  ACCEPTED(1),
  REJECTED(2),
  CANCELLED(3),
  ORPHANED(4),
  @Deprecated
  REMOVED(5),
  AUTO_ACCEPTED(6),
  REMOTE_ACCEPTED(7),
  REMOTE_REJECTED(8),
  REMOTE_ADJUSTED(9),
  WITHDRAWN(10),
  ADJUSTED_CANCELLED(11),
  ADJUSTED_REQUESTED(12),
  ONBOARDING_CREATED(13),
  ONBOARDING_ACCEPTED(14),
  ONBOARDING_PENDING(15),
  ONBOARDING_CANCELLED(16),;

  /**
   * Set explicitly per constant, so reordering the constants changes ordinal() but not the code;
   * for example, WITHDRAWN keeps 10.
   */
  private final int code;

  AppointmentStatus(int code) {
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }

}
