/*
 * Names four configuration keys, each paired with the string that getName returns.
 */
package com.jalmenex.life.appointment.dto;

public enum AppointmentTypePropertiesOptions {
  CONFIG_PROPOSAL_OFFSET("config_appointmentProposalOffset"),
  CONFIG_PROPOSAL_PERIOD("config_appointmentProposalPeriod"),
  CONFIG_OFFER_WITHDRAWN("config_offerWithdrawn"),
  SLOTS_PER_PERIOD("slots_per_period"),
  ;

  private final String name;

  /**
   * Returns the stored key, not the constant name: CONFIG_PROPOSAL_OFFSET.getName() gives
   * config_appointmentProposalOffset, while name() gives CONFIG_PROPOSAL_OFFSET.
   */
  public String getName() {
    return this.name;
  }

  private AppointmentTypePropertiesOptions(String name) {
    this.name = name;
  }
}
