package com.jalmenex.life.prescription.dto;

import com.jalmenex.life.common.dto.AbstractEncrypted;

/**
 * PrescriptionEncrypted.
 *
 */
public class PrescriptionEncrypted extends AbstractEncrypted {
  /**
   * Default serial version UID.
   */
  private static final long serialVersionUID = -4952881237661073308L;

  /**
   * Prescription status
   */
  private PrescriptionStatus status;

  /**
   * Origin language of the prescription.
   */
  private String originLanguage;

  /**
   * ID of the app.
   */
  private String appId;

  /**
   * Get status
   *
   * @return status
   */
  public PrescriptionStatus getStatus() {
    return status;
  }

  /**
   * Set status
   *
   * @param p_status status to set
   */
  public void setStatus(final PrescriptionStatus p_status) {
    status = p_status;
  }

  /**
   * Get the origin language
   *
   * @return originLanguage
   */
  public String getOriginLanguage() {
    return originLanguage;
  }

  /**
   * Set the origin language
   *
   * @param p_originLanguage originLanguage to set
   */
  public void setOriginLanguage(final String p_originLanguage) {
    originLanguage = p_originLanguage;
  }

  /**
   * Get appId
   *
   * @return appId
   */
  public String getAppId() {
    return appId;
  }

  /**
   * Set appId
   *
   * @param p_appId appId to set
   */
  public void setAppId(final String p_appId) {
    appId = p_appId;
  }
} // end of class PrescriptionEncrypted
