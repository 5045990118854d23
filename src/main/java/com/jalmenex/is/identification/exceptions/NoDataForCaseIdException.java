/*
 * Identification exception for a case ID with no data, created from a forwarded message.
 */
package com.jalmenex.is.identification.exceptions;

public class NoDataForCaseIdException extends IdentificationBaseException {

  private static final long serialVersionUID = -9205141377935947765L;

  public NoDataForCaseIdException(final String message) {
    super(message);
  }

}
