/*
 * Wraps one text string in a serializable bean. The text is null until setText is called, and the
 * setter stores any value as it is given.
 */
package com.jalmenex.life.mdm.core;

import java.io.Serializable;

/**
 * A free text entry.
 */
public class FreeText implements Serializable {

  private static final long serialVersionUID = 3954988232L;

  public static final String TYPE_NAME = "/core/FreeText";

  /**
   * The text.
   */
  private String text;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
