package com.jalmenex.life.onlinepayment.exceptions;

import com.jalmenex.life.common.exceptions.DeveloperException;

import javax.ejb.ApplicationException;

/**
 * A generic class for exceptions arising from Stripe's API.
 */

@ApplicationException
public class StripeException extends DeveloperException {

  private static final long serialVersionUID = 5688900342089357813L;

  public StripeException(String message) {
    super(message);
  }

}
