/*
 * Serializable wrapper around one free-text value string, read and written through plain
 * accessors.
 */
package com.jalmenex.life.prescription.dto;

import java.io.Serializable;

public class CustomDeliveryOption implements Serializable {

  private static final long serialVersionUID = -2957857833156703824L;

  private String value;

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
