/*
 * Exception for a questionnaire lookup that finds nothing; it adds no state and hands its message
 * to ElementNotFoundException.
 */
package com.jalmenex.life.questionnaire.api.exception;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * Thrown when a questionnaire cannot be found.
 */
public class QuestionnaireNotFoundException extends ElementNotFoundException {

   /** serialVersionUID */
   private static final long serialVersionUID = 3005287943766517500L;

   public QuestionnaireNotFoundException(String message) {
      super(message);
   }
}
