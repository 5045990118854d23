/*
 * Unchecked exception for a failed contact creation, either wrapping a cause under a fixed message
 * or carrying a caller's message with no cause.
 */
package com.jalmenex.life.client.data.contact;

public class ContactCreationException extends RuntimeException {

    public ContactCreationException(Throwable e) {
        super("Contact could not be created.", e);
    }

    public ContactCreationException(String message) {
        super(message);
    }
}
