package com.jalmenex.life.prescription.dto;

import com.jalmenex.life.communication.dto.Template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * RequestPrescriptionsResponse.
 *
 */
public class RequestPrescriptionsResponse implements Serializable {
  /**
   * Default serial version UID.
   */
  private static final long serialVersionUID = -5977170704817493944L;

  /**
   * List of prescriptions the request was done for.
   */
  private List<String> prescriptionEncryptedIdList;

  /**
   * ID of the app the request was done with.
   */
  private String appId;

  /**
   * Origin language of the prescription.
   */
  private String originLanguage;

  /**
   * Optional message template for the request.
   */
  private Template messageTemplate;

  /**
   * Default Constructor for new instances.
   */
  public RequestPrescriptionsResponse() {
    prescriptionEncryptedIdList = new ArrayList<String>(0);
  } // end of constructor

  /**
   * Constructor to instantiate the request response.
   *
   * @param p_prescriptionEncryptedIdList a list of prescription IDs
   * @param p_messageTemplate an optional message template for the request.
   */
  public RequestPrescriptionsResponse(@Nonnull final List<String> p_prescriptionEncryptedIdList,
      @Nullable final Template p_messageTemplate) {
    prescriptionEncryptedIdList = p_prescriptionEncryptedIdList;
    messageTemplate = p_messageTemplate;
  } // end of constructor

  /**
   * Get prescriptionEncryptedIdList.
   *
   * @return the prescriptionEncryptedIdList
   */
  @Nonnull
  public List<String> getPrescriptionEncryptedIdList() {
    return prescriptionEncryptedIdList;
  }

  /**
   * Set prescriptionEncryptedIdList.
   *
   * @param p_prescriptionEncryptedIdList the prescriptionEncryptedIdList to set
   */
  public void setPrescriptionEncryptedIdList(@Nonnull final List<String> p_prescriptionEncryptedIdList) {
    prescriptionEncryptedIdList = p_prescriptionEncryptedIdList;
  }

  /**
   * Get messageTemplate.
   *
   * @return the messageTemplate
   */
  @Nullable
  public Template getMessageTemplate() {
    return messageTemplate;
  }

  /**
   * Set messageTemplate.
   *
   * @param p_messageTemplate the messageTemplate to set
   */
  public void setMessageTemplate(@Nullable final Template p_messageTemplate) {
    messageTemplate = p_messageTemplate;
  }

  /**
   * Gets the ID of the app the prescription was requested with.
   *
   * @return the app ID
   */
  public String getAppId() {
    return appId;
  }

  /**
   * Sets the app ID the prescription was requested with.
   *
   * @param p_appId the app ID to set
   */
  public void setAppId(final String p_appId) {
    appId = p_appId;
  }

  /**
   * Gets the origin language of the requested prescription.
   *
   * @return the originLanguage
   */
  public String getOriginLanguage() {
    return originLanguage;
  }

  /**
   * Set the origin language of the requested prescription.
   *
   * @param p_originLanguage the originLanguage to set
   */
  public void setOriginLanguage(final String p_originLanguage) {
    originLanguage = p_originLanguage;
  }
}
