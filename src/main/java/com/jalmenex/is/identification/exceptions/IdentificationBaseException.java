/*
 * Package-private abstract root of these identification exceptions; each subclass here passes its
 * message straight through to ServiceException.
 */
package com.jalmenex.is.identification.exceptions;

import com.jalmenex.life.common.exceptions.ServiceException;

abstract class IdentificationBaseException extends ServiceException {

  private static final long serialVersionUID = -4008593474466871036L;

  public IdentificationBaseException(final String message) {
    super(message);
  } 
}
