/*
 * Carries, besides the message, the signature header that failed verification, readable through
 * getSigHeader; @ApplicationException lets EJB callers receive it unwrapped.
 */
package com.jalmenex.life.onlinepayment.exceptions;

import javax.ejb.ApplicationException;

@ApplicationException
public class SignatureVerificationException extends StripeException {
    private static final long serialVersionUID = 934267354293997652L;

    private String sigHeader;

    public SignatureVerificationException(String message, String sigHeader) {
        super(message);
        this.sigHeader = sigHeader;
    }

    public String getSigHeader() {
        return sigHeader;
    }
}
