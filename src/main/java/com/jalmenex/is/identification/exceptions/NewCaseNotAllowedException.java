/*
 * Identification exception for a disallowed new case, with a message-only constructor.
 */
package com.jalmenex.is.identification.exceptions;

public class NewCaseNotAllowedException extends IdentificationBaseException {

  private static final long serialVersionUID = 447125394037347488L;
  public NewCaseNotAllowedException(final String message) {
    super(message);
  }

}
