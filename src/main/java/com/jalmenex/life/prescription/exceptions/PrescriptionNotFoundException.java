package com.jalmenex.life.prescription.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * PrescriptionNotFoundException
 *
 * Exception thrown in the case that a specific prescription is not found.
 */
public class PrescriptionNotFoundException extends ElementNotFoundException {

  /**
   * Default serial version UID.
   */
  private static final long serialVersionUID = -2231622320374119156L;

  /**
   * Create a new exception.
   *
   * @param p_message the exception message.
   */
  public PrescriptionNotFoundException(final String p_message) {
    super(p_message);
  } // end of constructor

}
