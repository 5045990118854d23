/*
 * Identification exception for a case that is already finished, built from a message alone.
 */
package com.jalmenex.is.identification.exceptions;

public class CaseAlreadyFinishedException extends IdentificationBaseException {

  private static final long serialVersionUID = -822498513522041100L;
  public CaseAlreadyFinishedException(final String message) {
    super(message);
  }

}
