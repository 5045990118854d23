/*
 * DeveloperException for a template that cannot be found, built from a message, a cause, or both.
 */
package com.jalmenex.life.common.exceptions;

public class TemplateNotFoundException extends DeveloperException {
    private static final long serialVersionUID = -2980729037416357568L;

    public TemplateNotFoundException(String message) {
        super(message);
    }

    public TemplateNotFoundException(Throwable cause) {
        super(cause);
    }

    public TemplateNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
