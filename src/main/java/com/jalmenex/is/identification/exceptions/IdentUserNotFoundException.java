/*
 * Identification exception for a missing ident user; it holds only a message.
 */
package com.jalmenex.is.identification.exceptions;

public class IdentUserNotFoundException extends IdentificationBaseException {

  public IdentUserNotFoundException(final String message) {
    super(message);
  }

}
