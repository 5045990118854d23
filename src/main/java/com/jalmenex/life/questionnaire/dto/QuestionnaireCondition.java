/*
 * Mutable data holder for one questionnaire mapping row. It carries the values that
 * QuestionnaireConfigService's criteria lookup takes as parameters (questionnaire, physician id,
 * appointment type id and flags), but it does no matching itself.
 */
package com.jalmenex.life.questionnaire.dto;

import com.jalmenex.life.common.dto.VersionedObject;

import java.util.HashMap;
import java.util.Map;

/**
 * This {@link QuestionnaireCondition} is used to map a questionnaire to a specific appointmentTypeId or/and a physician.<br>
 * Additionally, flags are assigned to the mapped physician or/and appointmentTypeId.
 */
public class QuestionnaireCondition extends VersionedObject {

   private static final long serialVersionUID = 3203147895908116090L;

   private String questionnaire;
   private String physicianId;
   private String appointmentTypeId;
   private String appointmentTypeName;
   /**
    * Starts as an empty HashMap, so the no-arg constructor never leaves flags null; the other
    * constructor and setFlags store whatever they get, null included.
    */
   private Map<String,Boolean> flags = new HashMap<>();

   /** Trigger type the questionnaire condition applies for */
   private QuestionnaireTriggerType questionnaireType;

   /**
    * Leaves every string and questionnaireType null and flags as an empty map.
    */
   public QuestionnaireCondition() {
   }

   /**
    * Sets every field except questionnaireType, which stays null until setQuestionnaireType is
    * called; the flags map is kept as passed, not copied.
    */
   public QuestionnaireCondition(String questionnaire, String physicianId, String appointmentTypeId, String appointmentTypeName,
         Map<String,Boolean> flags) {
      this.questionnaire = questionnaire;
      this.physicianId = physicianId;
      this.appointmentTypeId = appointmentTypeId;
      this.appointmentTypeName = appointmentTypeName;
      this.flags = flags;
   }

   public QuestionnaireTriggerType getQuestionnaireType() {
      return questionnaireType;
   }

   public void setQuestionnaireType(QuestionnaireTriggerType questionnaireType) {
      this.questionnaireType = questionnaireType;
   }

   public String getQuestionnaire() {
      return questionnaire;
   }

   public void setQuestionnaire(String questionnaire) {
      this.questionnaire = questionnaire;
   }

   public String getPhysicianId() {
      return physicianId;
   }

   public void setPhysicianId(String physicianId) {
      this.physicianId = physicianId;
   }

   public String getAppointmentTypeName() {
      return appointmentTypeName;
   }

   public void setAppointmentTypeName(String appointmentTypeName) {
      this.appointmentTypeName = appointmentTypeName;
   }

   public String getAppointmentTypeId() {
      return appointmentTypeId;
   }

   public void setAppointmentTypeId(String appointmentTypeId) {
      this.appointmentTypeId = appointmentTypeId;
   }

   public Map<String,Boolean> getFlags() {
      return flags;
   }

   /**
    * Replaces the map reference; passing null makes getFlags return null.
    */
   public void setFlags(Map<String,Boolean> flags) {
      this.flags = flags;
   }
}
