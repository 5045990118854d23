/*
 * Mutable data holder for one question: text and images by key, its answer options, Boolean
 * display flags and several plain string fields that are carried through unchanged. A question can
 * depend on an answer to another question through dependsOnQuestionId, dependsOnAnswerId and
 * dependsOnAction. These are three independent fields, and nothing here checks that they are
 * consistent or that the ids exist. Getters return the stored maps and lists directly, so a caller
 * that changes them changes this object.
 */
package com.jalmenex.life.questionnaire.dto;

import com.jalmenex.life.common.dto.VersionedObject;

import java.util.List;
import java.util.Map;

/**
 * Question that must be answered in a questionnaire.
 */
public class Question extends VersionedObject {

   private static final long serialVersionUID = 132965189625334429L;
   private Map<String,String> text;
   private List<AnswerOption> answers;
   /**
    * Id of the other question this one depends on; it is read together with dependsOnAnswerId and
    * dependsOnAction.
    */
   private String dependsOnQuestionId;
   /**
    * Id of the answer option of that other question whose selection drives dependsOnAction.
    */
   private String dependsOnAnswerId;

   /**
    * How the question is handled depending on the answered question it depends on.<br />
    * SHOW: Show the question.<br />
    * HIDE: Hide the question.
    **/
   private QuestionAction dependsOnAction;
   /** Localized images */
   private Map<String,List<QuestionnaireImage>> images;
   /**
    * mandatory, multipleAnswers, patientFileRecord and invisible are Boolean wrappers, so each can
    * be null as well as true or false; callers must handle null before unboxing.
    */
   private Boolean mandatory;
   private String description;
   /**
    * mdoType, mdoProperty, mdoTemplate and mdoTemplateId are free strings; this class gives them
    * no meaning and checks no format.
    */
   private String mdoType;
   private Boolean multipleAnswers;
   private String groupId;
   private Boolean patientFileRecord;
   private Boolean invisible;
   private String mdoProperty;
   private String mdoTemplate;
   private String mdoTemplateId;

   /** The ex id of the question */
   private String exId;

   public Map<String,String> getText() {
      return text;
   }

   public void setText(Map<String,String> text) {
      this.text = text;
   }

   public List<AnswerOption> getAnswers() {
      return answers;
   }

   public void setAnswers(List<AnswerOption> answers) {
      this.answers = answers;
   }

   /**
    * Besides SHOW and HIDE this can be NO_ACTION, the third QuestionAction value, or null if never
    * set.
    */
   public QuestionAction getDependsOnAction() {
      return dependsOnAction;
   }

   public void setDependsOnAction(QuestionAction dependsOnAction) {
      this.dependsOnAction = dependsOnAction;
   }

   public String getDependsOnQuestionId() {
      return dependsOnQuestionId;
   }

   public void setDependsOnQuestionId(String dependsOnQuestionId) {
      this.dependsOnQuestionId = dependsOnQuestionId;
   }

   public String getDependsOnAnswerId() {
      return dependsOnAnswerId;
   }

   public void setDependsOnAnswerId(String dependsOnAnswerId) {
      this.dependsOnAnswerId = dependsOnAnswerId;
   }

   public Map<String,List<QuestionnaireImage>> getImages() {
      return images;
   }

   /**
    * Stores the caller's map reference, so later changes to that map show up here.
    */
   public void setImages(Map<String,List<QuestionnaireImage>> images) {
      this.images = images;
   }

   public Boolean getMandatory() {
      return mandatory;
   }

   public void setMandatory(Boolean mandatory) {
      this.mandatory = mandatory;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public String getMdoType() {
      return mdoType;
   }

   public void setMdoType(String mdoType) {
      this.mdoType = mdoType;
   }

   public Boolean getMultipleAnswers() {
      return multipleAnswers;
   }

   public void setMultipleAnswers(Boolean multipleAnswers) {
      this.multipleAnswers = multipleAnswers;
   }

   public String getGroupId() {
      return groupId;
   }

   public void setGroupId(String groupId) {
      this.groupId = groupId;
   }

   public Boolean getPatientFileRecord() {
      return patientFileRecord;
   }

   public void setPatientFileRecord(Boolean patientFileRecord) {
      this.patientFileRecord = patientFileRecord;
   }

   public Boolean getInvisible() {
      return invisible;
   }

   public void setInvisible(Boolean invisible) {
      this.invisible = invisible;
   }

   public String getMdoProperty() {
      return mdoProperty;
   }

   public void setMdoProperty(String mdoProperty) {
      this.mdoProperty = mdoProperty;
   }

   public String getMdoTemplate() {
      return mdoTemplate;
   }

   public void setMdoTemplate(String mdoTemplate) {
      this.mdoTemplate = mdoTemplate;
   }

   public String getMdoTemplateId() {
      return mdoTemplateId;
   }

   public void setMdoTemplateId(String mdoTemplateId) {
      this.mdoTemplateId = mdoTemplateId;
   }

   public String getExId() {
      return exId;
   }

   public void setExId(String exId) {
      this.exId = exId;
   }
}
