/*
 * Two states of a questionnaire document, each with a fixed integer code: ACTIVE is 0 and INACTIVE
 * is 1.
 */
package com.jalmenex.life.questionnaire.dto;

/**
 * State of a QuestionnaireDocument.
 */
public enum QuestionnaireDocumentState {

   ACTIVE(0), INACTIVE(1);

   private final int statusCode;

   private QuestionnaireDocumentState(int statusCode) {
      this.statusCode = statusCode;
   }

   public int getStatusCode() {
      return statusCode;
   }
}
