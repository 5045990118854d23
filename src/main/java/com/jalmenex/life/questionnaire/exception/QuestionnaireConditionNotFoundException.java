package com.jalmenex.life.questionnaire.exception;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * Thrown when a questionnaire condition cannot be found.
 */
public class QuestionnaireConditionNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = -7279634184727886059L;

    /**
     * The throwable constructor.
     *
     * @param message message
     */
    public QuestionnaireConditionNotFoundException(
            final String message
    ) {
        super(message);
    }
}
