/*
 * Serializable pair of a region string and a payment method id, read and written through
 * accessors.
 */
package com.jalmenex.life.onlinepayment.dto;

import java.io.Serializable;

public class PaymentMethodSetup implements Serializable {

  private static final long serialVersionUID = -1178641227493462893L;
  /**
   * These fields are package-private, so code in the same package can bypass the setters.
   */
  String region;
  String paymentMethodId;

  public String getRegion() {
    return region;
  }
  public void setRegion(String region) {
    this.region = region;
  }
  public String getPaymentMethodId() {
    return paymentMethodId;
  }
  public void setPaymentMethodId(String paymentMethodId) {
    this.paymentMethodId = paymentMethodId;
  }
}
