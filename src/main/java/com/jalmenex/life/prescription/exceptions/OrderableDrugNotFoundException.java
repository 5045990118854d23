package com.jalmenex.life.prescription.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * OrderableDrugNotFoundException
 *
 * Exception thrown in the case that a specific orderable drug is not found.
 */
public class OrderableDrugNotFoundException extends ElementNotFoundException {

  /**
   * Default serial version UID.
   */
  private static final long serialVersionUID = 5776550041255299271L;

  /**
   * Create a new exception.
   *
   * @param p_message the exception message.
   */
  public OrderableDrugNotFoundException(final String p_message) {
    super(p_message);
  } // end of constructor

}
