package com.jalmenex.life.questionnaire.dto;

/**
 * Strategy defining how questionnaires are generated during assignment process.
 */
public enum QuestionnaireGenerationStrategy {

   /** Code indicating questionnaire generation as standard operation */
   DEFAULT(0),

   /** Code indicating that questionnaire generation postponed to ondemand generation */
   ON_DEMAND(1);

   private final int code;

   private QuestionnaireGenerationStrategy(int code) {
      this.code = code;
   }

   public int getCode() {
      return code;
   }
}
