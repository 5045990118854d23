/*
 * Mutable holder for a single identifier string, null until set.
 */
package com.jalmenex.life.client.util.demographics;

public class Identifier2 {

  private String value;

  public String getValue() {
    return this.value;
  }

  public void setValue(String value) {
    this.value = value;
  }

}
