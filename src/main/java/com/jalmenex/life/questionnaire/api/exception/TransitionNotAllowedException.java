package com.jalmenex.life.questionnaire.api.exception;

import com.jalmenex.life.common.exceptions.BadStateException;

/**
 * Thrown when a status transition is not allowed.
 */
public class TransitionNotAllowedException extends BadStateException {

   /** serialVersionUID */
   private static final long serialVersionUID = -481470012470174783L;

   public TransitionNotAllowedException(String message) {
      super(message);
   }
}
