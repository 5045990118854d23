package com.jalmenex.life.prescription.dto;

import com.jalmenex.life.common.dto.AbstractPushNotificationPayload;

/**
 * PrescriptionPushNotificationPayload.
 *
 */
public class PrescriptionPushNotificationPayload extends AbstractPushNotificationPayload {
  /**
   * Participant type.
   */
  private String participantType;

  /**
   * Status of the prescription.
   */
  private String prescriptionStatus;

  /**
   * Custom delivery option.
   */
  private String customDeliveryOption;

  /**
   * Custom data.
   */
  private String data;

  /**
   * Get participantType
   *
   * @return participantType
   */
  public String getParticipantType() {
    return participantType;
  }

  /**
   * Set participantType
   *
   * @param p_participantType participantType to set
   */
  public void setParticipantType(final String p_participantType) {
    participantType = p_participantType;
  }

  /**
   * Get prescription status
   *
   * @return prescriptionStatus
   */
  public String getPrescriptionStatus() {
    return prescriptionStatus;
  }

  /**
   * Set prescription status
   *
   * @param p_prescriptionStatus prescriptionStatus to set
   */
  public void setPrescriptionStatus(final String p_prescriptionStatus) {
    prescriptionStatus = p_prescriptionStatus;
  }

  /**
   * Get customDeliveryOption
   *
   * @return the customDeliveryOption
   */
  public String getCustomDeliveryOption() {
    return customDeliveryOption;
  }

  /**
   * Set customDeliveryOption
   *
   * @param p_customDeliveryOption the customDeliveryOption to set
   */
  public void setCustomDeliveryOption(final String p_customDeliveryOption) {
    customDeliveryOption = p_customDeliveryOption;
  }

  /**
   * Get data
   *
   * @return data
   */
  public String getData() {
    return data;
  }

  /**
   * Set data
   *
   * @param p_data data to set
   */
  public void setData(final String p_data) {
    data = p_data;
  }
} // end of class PrescriptionPushNotificationPayload
