package com.jalmenex.life.questionnaire.dto;

/**
 * Describes possible usages of questionnaire templates.
 * 
 */
public enum QuestionnaireTemplateFeatureType {

   /** Template covers teleconsultation related fields. */
   TELECONSULTATION(0),
   /** Template covers fields to qualify the patient. */
   QUALIFIER(1),
   /** Template is used after booking. */
   AFTER_BOOKING(2);

   private final int code;

   private QuestionnaireTemplateFeatureType(int code) {
      this.code = code;
   }

   public int getCode() {
      return code;
   }
}
