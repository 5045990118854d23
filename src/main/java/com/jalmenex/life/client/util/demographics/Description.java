/*
 * Mutable holder for a single text value, null until set.
 */
package com.jalmenex.life.client.util.demographics;

public class Description {

  private String text;

  public String getText() {
    return this.text;
  }

  public void setText(String value) {
    this.text = value;
  }

}
