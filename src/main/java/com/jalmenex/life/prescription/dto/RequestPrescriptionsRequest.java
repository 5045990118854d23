/*
 * Request payload bundling a list of PrescriptionEncrypted items with locale and country strings
 * and a mail delivery flag.
 */
package com.jalmenex.life.prescription.dto;

import java.io.Serializable;
import java.util.List;

public class RequestPrescriptionsRequest implements Serializable {

  private static final long serialVersionUID = -1763645991360749458L;

  private List<PrescriptionEncrypted> prescriptionEncryptedList;
  private String locale;
  /**
   * Plain strings; no format is enforced for either locale or country.
   */
  private String country;
  /**
   * Boxed Boolean with three states: true, false, or null when never set; unboxing a null into a
   * primitive boolean throws NullPointerException.
   */
  private Boolean mailDelivery;

  public List<PrescriptionEncrypted> getPrescriptionEncryptedList() {
    return prescriptionEncryptedList;
  }

  public void setPrescriptionEncryptedList(List<PrescriptionEncrypted> prescriptionEncryptedList) {
    this.prescriptionEncryptedList = prescriptionEncryptedList;
  }

  public String getLocale() {
    return locale;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public Boolean getMailDelivery() {
    return mailDelivery;
  }

  public void setMailDelivery(Boolean mailDelivery) {
    this.mailDelivery = mailDelivery;
  }
}
