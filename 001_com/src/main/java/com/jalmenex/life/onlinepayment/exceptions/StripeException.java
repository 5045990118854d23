/*
 * Base for Stripe payment errors such as SignatureVerificationException; as an
 * @ApplicationException, EJB callers receive it as thrown rather than wrapped.
 */
package com.jalmenex.life.onlinepayment.exceptions;

import com.jalmenex.life.common.exceptions.DeveloperException;

import javax.ejb.ApplicationException;

/**
 * Basic exception class for Stripe payment issues
 */
@ApplicationException
public class StripeException extends DeveloperException {

	private static final long serialVersionUID = 5688900342089357813L;

	public StripeException(String message) {
		super(message);
	}
}
