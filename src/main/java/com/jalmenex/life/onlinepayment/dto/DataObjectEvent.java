/*
 * Serializable holder for an event payload object and its earlier attribute values, both left
 * untyped.
 */
package com.jalmenex.life.onlinepayment.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class DataObjectEvent implements Serializable {
  private static final long serialVersionUID = -2492943212088276785L;
  private Object object;
  /**
   * Binds the snake_case JSON key previous_attributes; typed as Object, so Jackson fills it with
   * generic maps, lists or scalars.
   */
  @JsonProperty(value = "previous_attributes")
  private Object previousAttributes;

  public Object getObject() {
    return object;
  }

  public void setObject(Object object) {
    this.object = object;
  }

  public Object getPreviousAttributes() {
    return previousAttributes;
  }

  public void setPreviousAttributes(Object previousAttributes) {
    this.previousAttributes = previousAttributes;
  }

}
