package com.jalmenex.life.questionnaire.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.annotations.Marker;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.AttachmentFileEncrypted;
import com.jalmenex.life.common.dto.KeyContainer;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.questionnaire.dto.QuestionnaireAssignment;
import com.jalmenex.life.questionnaire.dto.QuestionnaireEncrypted;
import com.jalmenex.life.questionnaire.dto.QuestionnaireFilter;
import com.jalmenex.life.questionnaire.dto.QuestionnaireResponse;
import com.jalmenex.life.questionnaire.dto.QuestionnaireStatus;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTrigger;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTriggerFilter;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTriggerType;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Service for managing questionnaires.
 * 
 */
@Remote
@Categories(values = "questionnaire")
public interface QuestionnaireService {

   /**
    * Get a set of {@link Questionnaire}s based on a set of {@link QuestionnaireTrigger}s that are restricted to a specific patient.
    * 
    * @param patientId the patient id the questionnaires is intended for, can be null
    * @param key user key
    * @param statuses set of {@link QuestionnaireTrigger}s
    * @param listPage parameter to specifiy a list subset
    * @return a set of matching {@link Questionnaire}s.
    */

   @NonXA
   public @Nonnull Collection<QuestionnaireEncrypted> getQuestionnaires(@Nullable String patientId, @Nullable byte[] key,
         @Nullable Collection<QuestionnaireTrigger> statuses, @Nullable ListPage listPage);

   /**
    * Find all statuses of given questionnaires.
    *
    * @param ids Ids of the questionnaires.
    * @return Mapping of questionnaire statuses with given ids
    */
   @NonXA
   public @Nonnull Map<String,Collection<QuestionnaireStatus>> findQuestionnaireStatuses(@Nonnull Collection<String> ids);


   /**
    * Get all submitted {@link Questionnaire}s based on a set of {@link QuestionnaireTrigger}s that are restricted to a specific patient.
    * 
    * @param patientId
    * @param key
    * @param statuses
    * @return a set of matching {@link Questionnaire}s.
    */
   @NonXA
   public @Nonnull Collection<QuestionnaireEncrypted> getSubmittedQuestionnaires(@Nullable String patientId,
         @Nullable byte[] key, @Nullable Collection<QuestionnaireTrigger> statuses);

   /**
    * Count all submitted {@link Questionnaire}s based on a set of {@link QuestionnaireTrigger}s that are restricted to a specific patient.
    * 
    * @param patientId
    * @param key
    * @param statuses
    * @return the number of matching {@link Questionnaire}s.
    */
   @NonXA
   public long getSubmittedQuestionnaireCount(@Nullable String patientId, @Nullable byte[] key,
         @Nullable Collection<QuestionnaireTrigger> statuses);

   /**
    * Create and persist new {@link Questionnaire}s.
    * 
    * @param questionnaires set of {@link Questionnaire}s that should get persisted
    * @param triggerType
    * @param objectId
    * @return a set of matching {@link Questionnaire}s.
    */
   public @Nonnull Collection<QuestionnaireEncrypted> createQuestionnaires(@Nonnull Collection<QuestionnaireEncrypted> questionnaires,
         @Nonnull QuestionnaireTriggerType triggerType, @Nonnull String objectId);

   /**
    * Create and persist new {@link Questionnaire}s of chained appointments.
    * 
    * @param questionnaires set of {@link Questionnaire}s that should get persisted of multiple appointments
    * @param triggerType
    * @return a set of matching {@link Questionnaire}s.
    */
   public @Nonnull Collection<QuestionnaireEncrypted> createChainedAppointmentsQuestionnaires(
         @Nonnull Map<String,Collection<QuestionnaireEncrypted>> questionnaires, @Nonnull QuestionnaireTriggerType triggerType);

   /**
    * Create and persist new {@link Questionnaire}s of appointments.
    * 
    * @param questionnairesByAppointment set of {@link Questionnaire}s that should get persisted
    * @param triggerType
    * @return a set of {@link Questionnaire}s.
    */
   public @Nonnull Collection<QuestionnaireEncrypted> createAppointmentsQuestionnaires(
         @Nonnull Map<String,Collection<QuestionnaireEncrypted>> questionnairesByAppointment,
         @Nonnull QuestionnaireTriggerType triggerType);

   /**
    * Update the delivered questionnaires
    *
    * @param questionnaires absolutely non-null questionnaire set
    * @return a set of updated questionnaires
    */
   public @Nonnull Collection<QuestionnaireEncrypted> updateQuestionnaires(@Nonnull Collection<QuestionnaireEncrypted> questionnaires,List<AttachmentFileEncrypted> attachments);

   /**
    * Create and persist new {@link Questionnaire}s of a patient based on available questionnaire configurations.
    * 
    * @param trigger
    * @return a set of matching {@link Questionnaire}s.
    */
   @Marker
   public @Nonnull Collection<QuestionnaireEncrypted> assignQuestionnaires(@Nonnull QuestionnaireTrigger trigger);

   /**
    * Create and persist new {@link Questionnaire}s of a patient based on available questionnaire configurations and sending notification.
    * 
    * @param trigger
    * @return a set of matching {@link Questionnaire}s and notification information
    */
   public @Nonnull QuestionnaireResponse assignQuestionnairesWithNotification(@Nonnull QuestionnaireTrigger trigger);

   /**
    * Create and persist new {@link Questionnaire}s of a patient based on available questionnaire configurations.
    * 
    * @param triggers
    * @return a set of matching {@link Questionnaire}s.
    */
   @Marker
   public @Nonnull Map<String,List<QuestionnaireEncrypted>> assignQuestionnairesMultipleAppointments(
         @Nonnull Collection<QuestionnaireTrigger> triggers);

   /**
    * Looks up the given appointment ids if they have any triggered questionnaires.
    * 
    * @param ids
    * @return Collection of ids, which do not have triggered questionnaires.
    */
   @AccessRestriction(rest = false)
   public Collection<String> findUnassignedQuestionnairesForAppointmentIds(@Nonnull Collection<String> ids);

   /**
    * Create and persist new {@link Questionnaire}s of a patient for a requested appointment.
    *
    * @param trigger
    */
   public void assignQuestionnairesOnRequestAppointment(@Nonnull QuestionnaireTrigger trigger);

   /**
    * Create and persist new {@link Questionnaire}s of a patient based on available questionnaire configurations.
    * The object id is used to link the questionnaire to it's source object.
    * 
    * @param trigger
    * @param objectId
    * @return a Questionnaire assignment object
    */
   public @Nonnull QuestionnaireAssignment assignQuestionnaireTrigger(@Nonnull QuestionnaireTrigger trigger, @Nullable String objectId);

   /**
    * Delete {@link Questionnaire}s that match the {@link QuestionnaireTrigger}.
    * 
    * @param trigger
    */
   @NonXA
   public void deleteQuestionnaires(@Nonnull QuestionnaireTrigger trigger);

   /**
    * Delete questionnaires by their ids.
    * 
    * @param questionnaireIds
    */
   @NonXA
   public void deleteQuestionnairesByPatient(@Nonnull Collection<String> questionnaireIds);

   /**
    * Find appointmentIds of questionnaires that match the given ids.
    * 
    * @param ids ids of questionnaires.
    * @return Mapping of questionnaire ids to corresponding appointmentIds.
    */
   @NonXA
   public Map<String,String> findAppointmentIdsByQuestionnaireIds(Collection<String> ids);

   /**
    * Method to fill the key container with entityKeys.
    * 
    * @param appUserId
    * @param questionnaireId
    */
   @NonXA
   public @Nonnull KeyContainer fillKeyContainer(@Nonnull String appUserId, @Nonnull String questionnaireId);

   /**
    * Get {@link Questionnaire}s for the questionnaire set
    *
    * @param appUserId the app user id the questionnaires intended for, can be null
    * @param questionnaireIds
    * @param key
    * @return the matching {@link Questionnaire}s set
    */
   public @Nonnull Collection<QuestionnaireEncrypted> getQuestionnairesById(@Nullable String appUserId,
         @Nonnull Collection<String> questionnaireIds, byte[] key);

   /**
    * returns triggers identified by object ids
    * 
    * @param appointmentIds
    */
   @Nonnull
   @NonXA
   public Collection<QuestionnaireTrigger> findQuestionnaireTriggerByObjectIds(@Nonnull Collection<String> appointmentIds);

   /**
    * Internal functionality for deleting Questionnaires of the given triggers
    * 
    * @param triggers
    */
   @AccessRestriction(rest = false)
   @NonXA
   public void deleteQuestionnairesInternal(@Nonnull Collection<QuestionnaireTrigger> triggers);

   /**
    * Reassign questionnaires to a new object and questionnaire trigger type
    * 
    * @param oldObjectId trigger object id of questionnaire
    * @param newObjectId new object id for questionnaire
    * @param newTriggerType new QuestionnaireTriggerType of questionnaire
    * @return QuestionnaireTriggers after reassignment
    */
   @Nullable
   @NonXA
   public Collection<QuestionnaireTrigger> reassignObjectToTriggers(@Nonnull String oldObjectId, @Nonnull String newObjectId,
         @Nonnull QuestionnaireTriggerType newTriggerType, @Nonnull byte[] key);

   /**
    * Reassign questionnaires to new objects and questionnaire trigger type
    * 
    * @param oldAndNewObjectIds map of object ids, from trigger object id of questionnaire to new object id for questionnaire
    * @param newTriggerType new QuestionnaireTriggerType of questionnaires
    * @param keys key for the questionnaires
    */
   @NonXA
   public Collection<QuestionnaireTrigger> reassignObjectsToTriggers(@Nonnull Map<String,String> oldAndNewObjectIds,
         @Nonnull QuestionnaireTriggerType newTriggerType, @Nonnull byte[] keys);

   /**
    * Delete questionnaires by filter.
    * 
    * @param filter questionnaire trigger filter to filter questionnaire trigger, for which to delete their respective questionnaires
    */
   @NonXA
   public void deleteQuestionnairesByFilter(@Nonnull QuestionnaireTriggerFilter filter);

   /**
    * Method to move questionnaires to a trigger
    * 
    * @param toTrigger trigger to which the questionnaire is moved
    * @param filter for finding the questionnaires which should be moved to a trigger
    */
   @NonXA
   @AccessRestriction(rest = false)
   public Collection<QuestionnaireTrigger> moveQuestionnairesToTrigger(@Nonnull QuestionnaireTrigger toTrigger,
         @Nonnull QuestionnaireTriggerFilter filter);

   /**
    * Retrieves paged questionnaires by given questionnaire filter.
    * 
    * @param filter questionnaire filter which filters the questionnaires
    * @param listPage helper object to retrieve paged lists
    * @return collection of paged questionnaires
    */
   @NonXA
   public @Nonnull Collection<QuestionnaireEncrypted> getQuestionnairesByFilter(@Nonnull QuestionnaireFilter filter, @Nullable ListPage listPage);
}
