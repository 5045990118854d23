/*
 * DeveloperException whose message names the type, such as "Template with Type X cannot be
 * customized."
 */
package com.jalmenex.life.common.exceptions;

public class TemplateNotCustomizableException extends DeveloperException {
    private static final long serialVersionUID = -3879366921322987160L;

    public TemplateNotCustomizableException(String value) {
        super("Template with Type " + value + " cannot be customized.");
    }
}
