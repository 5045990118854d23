package com.jalmenex.life.questionnaire.exception;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * Thrown if a Questionnaire Template was not found.
 */
public class QuestionnaireTemplateNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 8082913788938927216L;

    /**
     * The throwable constructor.
     *
     * @param message message
     */
    public QuestionnaireTemplateNotFoundException(
            String message
    ) {
        super(message);
    }
}
