/*
 * Identification exception for mapping failures; the constructor only forwards its message.
 */
package com.jalmenex.is.identification.exceptions;

public class MapperException extends IdentificationBaseException {
  private static final long serialVersionUID = 4080751344989469112L;

  public MapperException(final String message) {
    super(message);
  }

}
