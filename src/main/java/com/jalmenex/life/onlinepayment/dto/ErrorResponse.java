/*
 * Serializable type with no fields, declaring only its serialVersionUID.
 */
package com.jalmenex.life.onlinepayment.dto;

import java.io.Serializable;

public class ErrorResponse implements Serializable {
  private static final long serialVersionUID = 7729252470660897924L;
}
