package com.jalmenex.life.questionnaire.exception;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * Thrown if a Questionnaire Document was not found.
 */
public class QuestionnaireDocumentNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 7867644181617178830L;

    /**
     * The throwable constructor.
     *
     * @param message message
     */
    public QuestionnaireDocumentNotFoundException(
            final String message
    ) {
        super(message);
    }
}
