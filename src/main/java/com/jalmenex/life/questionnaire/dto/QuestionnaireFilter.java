package com.jalmenex.life.questionnaire.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Encapsulates filter attributes for finding questionnaires.
 */
public class QuestionnaireFilter implements Serializable {

   private static final long serialVersionUID = -819893044380801360L;

   private DateTime earliestUpdate;
   private DateTime latestUpdate;
   private QuestionnaireStatus questionnaireStatus;

   /**
    * Questionnaire status to find questionnaires with.
    * 
    * @return the questionnaireStatus
    */
   public QuestionnaireStatus getQuestionnaireStatus() {
      return questionnaireStatus;
   }

   /**
    * Findable questionnaires must have specified questionnaire status.
    * 
    * @param questionnaireStatus the questionnaireStatus to set
    */
   public void setQuestionnaireStatus(QuestionnaireStatus questionnaireStatus) {
      this.questionnaireStatus = questionnaireStatus;
   }

   /**
    * Findable questionnaires must have been updated after this date.
    * 
    * @return earliestUpdate date
    */
   public DateTime getEarliestUpdate() {
      return earliestUpdate;
   }

   /**
    * Set date as lower bound of the update date.
    * 
    * @param earliestUpdate the earliestUpdate to set
    */
   public void setEarliestUpdate(DateTime earliestUpdate) {
      this.earliestUpdate = earliestUpdate;
   }

   /**
    * Findable questionnaires must have been updated before this date.
    * 
    * @return latestUpdate date
    */
   public DateTime getLatestUpdate() {
      return latestUpdate;
   }

   /**
    * Set date as upper bound of the update date.
    * 
    * @param latestUpdate the latestUpdate to set
    */
   public void setLatestUpdate(DateTime latestUpdate) {
      this.latestUpdate = latestUpdate;
   }
}
