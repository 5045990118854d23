package com.jalmenex.life.questionnaire.dto;

public enum QuestionAction {

   /** No action needed for the question */
   NO_ACTION(0),
   /** The question is shown */
   SHOW(1),
   /** The question is hidden */
   HIDE(2);

   private final int code;

   private QuestionAction(int code) {
      this.code = code;
   }

   public int getCode() {
      return code;
   }
}
