/*
 * Identification exception for provider failures, constructed from a message passed to the base
 * class.
 */
package com.jalmenex.is.identification.exceptions;

public class IdentificationProviderException extends IdentificationBaseException {

  private static final long serialVersionUID = -6141648877094354814L;

  public IdentificationProviderException(final String message) {
    super(message);
  }
}
