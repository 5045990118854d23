/*
 * Adds three plain fields to AbstractEncrypted: the questionnaire's status, its template feature
 * type and a country of origin. QuestionnaireService passes these objects in and out when it
 * creates, updates and reads questionnaires.
 */
package com.jalmenex.life.questionnaire.dto;

import com.jalmenex.life.common.dto.AbstractEncrypted;

public class QuestionnaireEncrypted extends AbstractEncrypted {

   /** serial id */
   private static final long serialVersionUID = -7686154506825654973L;

   private QuestionnaireStatus status;
   private QuestionnaireTemplateFeatureType featureType;
   /**
    * Free string; no format is checked here.
    */
   private String countryOfOrigin;

   public QuestionnaireStatus getStatus() {
      return status;
   }

   public void setStatus(QuestionnaireStatus status) {
      this.status = status;
   }

   public QuestionnaireTemplateFeatureType getFeatureType() {
      return featureType;
   }

   public void setFeatureType(QuestionnaireTemplateFeatureType featureType) {
      this.featureType = featureType;
   }

   public String getCountryOfOrigin() {
      return countryOfOrigin;
   }

   public void setCountryOfOrigin(String countryOfOrigin) {
      this.countryOfOrigin = countryOfOrigin;
   }
}
