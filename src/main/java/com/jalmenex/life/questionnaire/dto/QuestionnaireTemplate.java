/*
 * Serializable questionnaire template. It combines an id, a template type, a feature type, the
 * questionnaire definition as a FHIR Questionnaire resource and the documents attached to the
 * template. Each field has a plain getter and setter with no validation, and the fields are
 * independent of each other.
 */
package com.jalmenex.life.questionnaire.dto;

import com.jalmenex.life.mdm.fhir.core.resource.Questionnaire;

import java.io.Serializable;
import java.util.Collection;

public class QuestionnaireTemplate implements Serializable {

   private static final long serialVersionUID = 3704741469235329849L;

   private String id;
   private QuestionnaireTemplateType type;
   private QuestionnaireTemplateFeatureType featureType;
   /**
    * The whole structure of the questionnaire lives in this single FHIR resource object. The
    * template adds only identification and classification around it.
    */
   private Questionnaire definition;
   /**
    * Stored by reference as passed to the setter, and may be null when no documents were set.
    */
   private Collection<QuestionnaireDocument> questionnaireDocuments;

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public QuestionnaireTemplateType getType() {
      return type;
   }

   public void setType(QuestionnaireTemplateType type) {
      this.type = type;
   }

   public QuestionnaireTemplateFeatureType getFeatureType() {
      return featureType;
   }

   public void setFeatureType(QuestionnaireTemplateFeatureType featureType) {
      this.featureType = featureType;
   }

   public Questionnaire getDefinition() {
      return definition;
   }

   public void setDefinition(Questionnaire definition) {
      this.definition = definition;
   }

   public Collection<QuestionnaireDocument> getQuestionnaireDocuments() {
      return questionnaireDocuments;
   }

   public void setQuestionnaireDocuments(Collection<QuestionnaireDocument> questionnaireDocuments) {
      this.questionnaireDocuments = questionnaireDocuments;
   }
}
