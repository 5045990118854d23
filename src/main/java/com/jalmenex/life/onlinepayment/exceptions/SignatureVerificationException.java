package com.jalmenex.life.onlinepayment.exceptions;

import javax.ejb.ApplicationException;

@ApplicationException
public class SignatureVerificationException extends StripeException {

  private static final long serialVersionUID = 934267354293997652L;

  private String sigHeader;

  /**
  * Initializes a new instance of this exception.
  *
  * @param message message detailing the exception
  * @param sigHeader the Stripe-Signature header for which verification failed
  */
  public SignatureVerificationException(String message, String sigHeader) {
      super(message);
      this.sigHeader = sigHeader;
  }

  /**
  * gets sigHeader associated with this exception.
  *
  * @return the Stripe-Signature header for which verification failed.
  */
  public String getSigHeader() {
      return sigHeader;
  }
}
