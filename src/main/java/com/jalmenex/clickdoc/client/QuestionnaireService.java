/*
 * Declares the questionnaire operations offered as a named service. These cover listing, counting,
 * updating, generating, saving and assigning QuestionnaireResponse2 records, plus looking up and
 * re-pointing QuestionnaireTrigger objects by object id. The only contract stated is the
 * nullability annotations. Where a parameter or result has no annotation, its null handling is
 * left open.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.questionnaire.dto.QuestionnaireCondition;
import com.jalmenex.life.questionnaire.dto.QuestionnaireEncrypted;
import com.jalmenex.life.questionnaire.dto.QuestionnaireStatus;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTrigger;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTriggerFilter;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTriggerType;
import com.jalmenex.life.questionnaireresponse.QuestionnaireResponse2;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface QuestionnaireService extends NamedService {

    /**
     * Fixed identifier of this service, available to every implementer through the interface.
     */
    public static final String SERVICE_NAME = "LegacyQuestionnaireService";

    /**
     * Every filter, including paging, is nullable, yet the result is declared non-null.
     */
    @Nonnull
    Collection<QuestionnaireResponse2> getQuestionnaires(@Nullable String institutionId,
                                                         @Nullable Collection<QuestionnaireTrigger> ids,
                                                         @Nullable ListPage listPage);

    @Nonnull
    Collection<QuestionnaireResponse2> getSubmittedQuestionnaires(@Nullable String institutionId,
                                                                  @Nullable String patientId,
                                                                  @Nullable Collection<QuestionnaireTrigger> questionnaireTriggers);

    /**
     * Takes the same three nullable filters as getSubmittedQuestionnaires and returns a primitive
     * long, so it can never yield null.
     */
    long getSubmittedQuestionnaireCount(@Nullable String institutionId,
                                        @Nullable String patientId,
                                        @Nullable Collection<QuestionnaireTrigger> questionnaireTriggers);

    @Nonnull
    Collection<QuestionnaireResponse2> updateQuestionnaires(@Nonnull Collection<QuestionnaireResponse2> questionnaires);

    /**
     * Only the id collection is annotated. The status and the returned collection carry no
     * nullability promise.
     */
    Collection<QuestionnaireResponse2> updateQuestionnairesStatus(@Nonnull Collection<String> questionnaireIds,
                                                                  QuestionnaireStatus status);

    /**
     * Returns nothing, so callers get no handle on what was created. All four arguments are
     * required.
     */
    void createQuestionnaires(@Nonnull String patientId,
                              @Nonnull QuestionnaireCondition condition,
                              @Nonnull QuestionnaireTriggerType triggerType,
                              @Nonnull String objectId);

    /**
     * Carries no nullability annotations at all. The result is keyed by String, the same shape
     * saveAppointmentsQuestionnaires accepts.
     */
    Map<String, Collection<QuestionnaireResponse2>> createAppointmentsQuestionnaires(String institutionId,
                                                                                     Collection<Appointment2> appointments,
                                                                                     Collection<String> conditions,
                                                                                     Map<String, Boolean> appointmentIdsFlags,
                                                                                     String patientExternalId,
                                                                                     QuestionnaireStatus questionnaireStatus);

    /**
     * Generate questionnaires
     */
    Collection<QuestionnaireResponse2> generateQuestionnaires(@Nonnull String patientId,
                                                              @Nonnull QuestionnaireCondition condition,
                                                              @Nonnull QuestionnaireStatus status);

    /**
     * Generate appointment questionnaires
     */
    Map<String, Collection<QuestionnaireResponse2>> generateQuestionnairesChainedAppointments(@Nonnull String patientId,
                                                                                              @Nonnull Collection<QuestionnaireCondition> conditions,
                                                                                              @Nonnull QuestionnaireStatus status);

    /**
     * Takes the same arguments as generateQuestionnairesChainedAppointments but keys the result by
     * QuestionnaireCondition, with one response per key instead of a collection.
     */
    Map<QuestionnaireCondition, QuestionnaireResponse2> generateAppointmentQuestionnaires(@Nonnull String patientId,
                                                                                          @Nonnull Collection<QuestionnaireCondition> conditions,
                                                                                          @Nonnull QuestionnaireStatus status);

    /**
     * Save questionnaires
     */
    Collection<QuestionnaireResponse2> saveQuestionnaires(@Nonnull Collection<QuestionnaireResponse2> questionnaires,
                                                          @Nonnull QuestionnaireTriggerType triggerType,
                                                          @Nonnull String objectIdToTag,
                                                          @Nonnull String objectId);

    /**
     * The input map has the same type as the results of createAppointmentsQuestionnaires and
     * generateQuestionnairesChainedAppointments, so those can be passed in directly.
     */
    Collection<QuestionnaireEncrypted> saveAppointmentsQuestionnaires(@Nonnull Map<String, Collection<QuestionnaireResponse2>> questionnairesRequest,
                                                                      @Nonnull String institutionId);

    /**
     * Neither the argument nor the result is annotated.
     */
    Map<String, String> findAppointmentIdsByQuestionnaireIds(Collection<String> questionnaireIds);

    void assignQuestionnaireTrigger(@Nonnull Appointment2 appointment);

    /**
     * Same signature as assignQuestionnairesWithNotification; both return a non-null collection.
     */
    @Nonnull
    Collection<QuestionnaireEncrypted> assignQuestionnaires(@Nonnull QuestionnaireTrigger questionnaireTrigger);

    @Nonnull
    Collection<QuestionnaireEncrypted> assignQuestionnairesWithNotification(@Nonnull QuestionnaireTrigger questionnaireTrigger);

    /**
     * Result is declared non-null. The three int sizing parameters are unannotated primitives with
     * no stated range.
     */
    @Nonnull
    byte[] getPartialQuestionnaireAttachmentContent(@Nonnull String attachmentId,
                                                    @Nonnull String institutionId,
                                                    int documentSize,
                                                    int partialDocumentSize,
                                                    int partNumber);

    /**
     * institutionId has no annotation, unlike the required ids collection.
     */
    Collection<QuestionnaireResponse2> getQuestionnairesById(String institutionId,
                                                             @Nonnull Collection<String> ids);

    @Nonnull
    Collection<QuestionnaireTrigger> findQuestionnaireTriggerByObjectIds(@Nonnull Collection<String> objectIds);

    void assignQuestionnairesOnRequestAppointment(@Nonnull QuestionnaireTrigger trigger);

    /**
     * Returned as a Set, so each template id appears at most once.
     */
    Set<String> findQuestionnaireTemplateIds(@Nonnull String institutionId,
                                             @Nonnull QuestionnaireCondition condition);

    Collection<QuestionnaireCondition> findAvailableConditions(@Nonnull String institutionId,
                                                               @Nonnull Collection<QuestionnaireCondition> conditions);

    void deleteQuestionnairesByFilter(@Nonnull QuestionnaireTriggerFilter filter);

    /**
     * Single-pair form of reassignObjectsToTriggers. Its result is explicitly nullable, so callers
     * must handle null.
     */
    @Nullable
    Collection<QuestionnaireTrigger> reassignObjectToTriggers(@Nonnull String oldObjectId,
                                                              @Nonnull String newObjectId,
                                                              @Nonnull QuestionnaireTriggerType triggerType,
                                                              @Nonnull byte[] encryptionKey);

    /**
     * Takes a map of object ids plus the same trigger type and key as the single-pair form. Its
     * result carries no nullability annotation.
     */
    Collection<QuestionnaireTrigger> reassignObjectsToTriggers(@Nonnull Map<String, String> objectIdsMap,
                                                               @Nonnull QuestionnaireTriggerType triggerType,
                                                               @Nonnull byte[] encryptionKey);

}
