/*
 * Adapts the platform questionnaire API for client callers. Questionnaires go to the server as
 * QuestionnaireEncrypted objects and come back through
 * QuestionnaireEncryptionUtil.decryptQuestionnaires, using one shared ObjectEncryptor and the
 * ClickdocClient session. Generation methods ask QuestionnaireConfigService for matching
 * conditions, filter them by an isFirstVisit flag, load templates by id and generation strategy,
 * and turn each template into an unsaved QuestionnaireResponse2 through buildQuestionnaire; the
 * save methods then encrypt and persist those objects. When PracticeGroupHelper reports a practice
 * group child, several read, assign, delete and attachment calls also or instead go through the
 * client returned by getSdkName.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.clickdoc.client.adapter.AttachmentEncryptor;
import com.jalmenex.clickdoc.client.adapter.QuestionnaireEncryptionUtil;
import com.jalmenex.clickdoc.client.adapter.QuestionnaireKeyProvider;
import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.DocumentDecryptor;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.dto.AttachmentFileEncrypted;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.communication.dto.MessagingTemplateVariable;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.messaging.api.MailingService;
import com.jalmenex.life.messaging.dto.FillerString;
import com.jalmenex.life.messaging.dto.MailingObject;
import com.jalmenex.life.messaging.placeholder.Placeholders;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.questionnaireresponse.QuestionnaireResponse2;
import com.jalmenex.life.practice.PracticeGroupHelper;
import com.jalmenex.life.questionnaire.api.QuestionnaireConditionFilter;
import com.jalmenex.life.questionnaire.api.QuestionnaireConfigService;
import com.jalmenex.life.questionnaire.api.QuestionnaireTemplateFilter;
import com.jalmenex.life.questionnaire.dto.QuestionnaireCondition;
import com.jalmenex.life.questionnaire.dto.QuestionnaireEncrypted;
import com.jalmenex.life.questionnaire.dto.QuestionnaireGenerationStrategy;
import com.jalmenex.life.questionnaire.dto.QuestionnaireResponse;
import com.jalmenex.life.questionnaire.dto.QuestionnaireStatus;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTemplate;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTemplateType;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTrigger;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTriggerFilter;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTriggerType;
import com.jalmenex.life.restclient.RestClient;
import com.jalmenex.life.serviceinformation.api.ServiceInformationService;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Holds no per-call state beyond its four final fields, so every method works only from its
 * arguments, the session of context and the remote services.
 */
public class LegacyQuestionnaireServiceImpl implements QuestionnaireService {

    /**
     * Key for the bytes that patient sessions keep in the client store, and the service name
     * passed when fetching the decrypted pseudonym in fetchServiceContent.
     */
    private static final String aisServiceName = "AIS.eServices";
    /**
     * Fixed text put into the LINK template variable of the notification mail assembled in
     * buildMailingObject.
     */
    private static final String linkPlaceholder = "QuestionnaireLinkPlaceHolder";

    /**
     * Supplies the session (user type, CGM id, session token, stored bytes) and the service
     * locator for the config, messaging and registration services used below.
     */
    private final ClickdocClient context;
    /**
     * Remote service that stores and returns encrypted questionnaires; for practice group children
     * some methods use a same-typed service from the getSdkName client instead of this field.
     */
    private final com.jalmenex.life.questionnaire.api.QuestionnaireService questionnaireService;
    /**
     * One encryptor shared by every encrypt and decrypt step here, including decryption of results
     * fetched through a different client.
     */
    private final ObjectEncryptor encrypter;
    /**
     * Used only by getPartialQuestionnaireAttachmentContent for sessions that are not practice
     * group children.
     */
    private final DocumentDecryptor attachmentLoader;

    /**
     * Package-private, so instances come from inside this package; the attachment loader gets its
     * keys from a QuestionnaireKeyProvider built over the same questionnaire service passed in
     * here.
     */
    LegacyQuestionnaireServiceImpl(ClickdocClient context, com.jalmenex.life.questionnaire.api.QuestionnaireService questionnaireService, RestClient restClient) {
        this.context = context;
        this.questionnaireService = questionnaireService;
        this.encrypter = new ObjectEncryptor();
        this.attachmentLoader = new DocumentDecryptor(context, restClient, new QuestionnaireKeyProvider(questionnaireService));
    }

    @Nonnull
    @Override
    public Collection<QuestionnaireResponse2> getSubmittedQuestionnaires(@Nullable String patientCgmId, @Nullable String serviceVersion, @Nullable Collection<QuestionnaireTrigger> triggers) {
        // The helper returns an empty list unless this session's CGM id equals patientCgmId, so a
        // null or foreign id yields no local results.
        List<QuestionnaireResponse2> questionnaires = fetchSubmittedQuestionnaires(context, patientCgmId, serviceVersion, triggers);

        if (PracticeGroupHelper.isPracticeGroupChild(context)) {
            // For a practice group child, a second fetch goes through the client from getSdkName,
            // with this session's token as the patient id; its results are appended after the
            // local ones.
            List<QuestionnaireResponse2> parentQuestionnaires = fetchSubmittedQuestionnaires(context.getSdkName(), context.getSession().getSessionToken(), serviceVersion, triggers);
            questionnaires.addAll(parentQuestionnaires);
        }

        return questionnaires;
    }

    @Override
    public long getSubmittedQuestionnaireCount(@Nullable String patientCgmId, @Nullable String serviceVersion, @Nullable Collection<QuestionnaireTrigger> triggers) {
        long questionnaireCount = countSubmittedQuestionnaires(context, patientCgmId, serviceVersion, triggers);

        if (PracticeGroupHelper.isPracticeGroupChild(context)) {
            String practiceGroupId = context.getSession().getSessionToken();

            // When the session token equals the requested patient id, the count through the
            // getSdkName client is skipped and only the local count is returned.
            if (practiceGroupId.equals(patientCgmId)) {
                return questionnaireCount;
            }

            // Example: 3 submitted questionnaires counted locally and 2 through the getSdkName
            // client give a returned count of 5.
            questionnaireCount += countSubmittedQuestionnaires(context.getSdkName(), practiceGroupId, serviceVersion, triggers);
        }

        return questionnaireCount;
    }

    @Nonnull
    @Override
    public Collection<QuestionnaireResponse2> getQuestionnaires(@Nullable String patientCgmId, @Nullable Collection<QuestionnaireTrigger> triggers, @Nullable ListPage listPage) {
        byte[] clientId = null;
        // Only patient sessions send a client id, taken from the bytes stored under
        // aisServiceName; every other user type sends null.
        if (context.getSession().getUserType() == UserType.PATIENT) {
            clientId = context.getStoredBytes(aisServiceName);
        }
        Collection<QuestionnaireEncrypted> questionnaireEncrypteds = questionnaireService.getQuestionnaires(patientCgmId, clientId, triggers, listPage);
        return QuestionnaireEncryptionUtil.decryptQuestionnaires(questionnaireEncrypteds, encrypter, context);
    }

    @Nonnull
    @Override
    public Collection<QuestionnaireResponse2> updateQuestionnaires(@Nonnull Collection<QuestionnaireResponse2> questionnaires) {
        QuestionnaireEncrypted questionnaireEncrypted;
        List<QuestionnaireEncrypted> questionnaireEncryptedList = new ArrayList<>();
        List<AttachmentFileEncrypted> attachmentFileEncryptedList = new ArrayList<>();

        for (QuestionnaireResponse2 questionnaire : questionnaires) {
            // The comment field carries the patient id that encryptQuestionnaire receives below.
            // Since the update call comes after the loop, one questionnaire without it aborts the
            // whole batch before anything is sent.
            if (questionnaire.getComment() == null) {
                throw new BadArgumentException("Missing patientUid on questionnaire: " + questionnaire.getId());
            }

            questionnaireEncrypted = new QuestionnaireEncrypted();
            // Status and feature type are set on the encrypted object directly, before the
            // remaining fields are copied over.
            questionnaireEncrypted.setStatus(questionnaire.getStatus());
            questionnaireEncrypted.setFeatureType(questionnaire.getFeatureType());

            // each questionnaire's attachments are encrypted only with its own key
            List<AttachmentFileEncrypted> questionnaireAttachments = new ArrayList<>();
            if (questionnaire.getAttachments() != null) {
                // Attachments first go through AttachmentEncryptor.encryptAttachments; the loop
                // below then wraps each resulting content in AES under this questionnaire's
                // encryption key.
                questionnaireAttachments.addAll(AttachmentEncryptor.encryptAttachments(questionnaire.getAttachments()));
            }

            encrypter.copyFields(questionnaire, questionnaireEncrypted);
            for (AttachmentFileEncrypted attachment : questionnaireAttachments) {
                attachment.setContent(AttachmentEncryptor.encryptAes(questionnaire.getEncryptionKey(), attachment.getContent()));
            }
            // Attachments from all questionnaires are pooled into one flat list that travels with
            // the questionnaire list in a single update call.
            attachmentFileEncryptedList.addAll(questionnaireAttachments);

            // encryptQuestionnaire returns the object that is actually sent, so the variable is
            // reassigned rather than the earlier instance being added.
            questionnaireEncrypted = QuestionnaireEncryptionUtil.encryptQuestionnaire(questionnaire, questionnaireEncrypted,
                questionnaire.getComment(), encrypter, context);
            questionnaireEncryptedList.add(questionnaireEncrypted);
        }

        // One server call for the whole batch; its response is decrypted with the same encryptor
        // and session before being returned.
        Collection<QuestionnaireResponse2> decryptedQuestionnaires = QuestionnaireEncryptionUtil.decryptQuestionnaires(
            questionnaireService.updateQuestionnaires(questionnaireEncryptedList, attachmentFileEncryptedList), encrypter, context);

        return decryptedQuestionnaires;
    }

    @Nonnull
    @Override
    public Collection<QuestionnaireResponse2> updateQuestionnairesStatus(@Nonnull Collection<String> questionnaireIds, @Nonnull QuestionnaireStatus status) {
        // Loads the current decrypted questionnaires with a null comment; ids that the server does
        // not return simply do not appear in the result.
        Collection<QuestionnaireResponse2> questionnaires = getQuestionnairesById(null, questionnaireIds);

        List<QuestionnaireEncrypted> encryptedQuestionnaires = new ArrayList<>();
        List<QuestionnaireResponse2> notNeedReencryptQuestionnaires = new ArrayList<>();
        QuestionnaireEncrypted questionnaireEncrypted;
        Collection<QuestionnaireResponse2> decryptedQuestionnaires;

        for (QuestionnaireResponse2 questionnaire : questionnaires) {

            // Only questionnaires whose status changes are re-encrypted and sent. Example: ids A
            // and B with target status S, where A has another status and B already has S: only A
            // is sent, and the result lists the updated A followed by the loaded B.
            if (!questionnaire.getStatus().equals(status)) {
                questionnaireEncrypted = new QuestionnaireEncrypted();
                // The new status is set on the decrypted object before copyFields, so the
                // encrypted copy carries it.
                questionnaire.setStatus(status);
                encrypter.copyFields(questionnaire, questionnaireEncrypted);
                QuestionnaireEncrypted re = QuestionnaireEncryptionUtil.encryptQuestionnaire(questionnaire, questionnaireEncrypted,
                    questionnaire.getComment(), encrypter, context);
                encryptedQuestionnaires.add(re);
            } else {
                notNeedReencryptQuestionnaires.add(questionnaire);
            }
        }

        decryptedQuestionnaires = new ArrayList<>();
        // With no status change there is no update call at all; when there is one, null is passed
        // as the attachment list.
        if (encryptedQuestionnaires.size() > 0) {
            decryptedQuestionnaires = QuestionnaireEncryptionUtil.decryptQuestionnaires(questionnaireService.updateQuestionnaires(encryptedQuestionnaires, null), encrypter, context);
        }

        if (notNeedReencryptQuestionnaires.size() > 0) {
            // Unchanged questionnaires are added unmodified, after the ones returned by the
            // server.
            decryptedQuestionnaires.addAll(notNeedReencryptQuestionnaires);
        }

        return decryptedQuestionnaires;
    }

    @Override
    public void createQuestionnaires(@Nonnull String institutionId, @Nonnull QuestionnaireCondition condition,
                                     @Nonnull QuestionnaireTriggerType triggerType, @Nonnull String objectId) {
        Preconditions.requireNotNull(institutionId, "institutionId must be provided in order to create the questionnaires");
        Preconditions.requireNotNull(condition, "condition must be provided in order to create the questionnaires");
        Preconditions.requireNotNull(triggerType, "triggerType must be provided in order to create the questionnaires");
        Preconditions.requireNotNull(objectId, "objectId must be provided in order to create the questionnaires");

        // This call also removes any isFirstVisit entry from the condition's own flag map before
        // querying.
        Set<String> questionnaireTemplateIds = findQuestionnaireTemplateIds(institutionId, condition);

        if (!questionnaireTemplateIds.isEmpty()) {
            QuestionnaireTemplateFilter questionnaireTemplateFilter = new QuestionnaireTemplateFilter();
            questionnaireTemplateFilter.setIds(questionnaireTemplateIds);
            // DEFAULT strategy here, whereas generateQuestionnaires asks for ON_DEMAND templates
            // with the same ids.
            questionnaireTemplateFilter.setQuestionnaireGenerationStrategy(QuestionnaireGenerationStrategy.DEFAULT);

            Collection<QuestionnaireTemplate> questionnaireTemplates = context.getServiceLocator().getService("Questionnaire", QuestionnaireConfigService.class)
                .getTemplatesByFilter(questionnaireTemplateFilter);

            List<QuestionnaireEncrypted> questionnaires = new ArrayList<>();
            for (QuestionnaireTemplate questionnaireTemplate : questionnaireTemplates) {
                // Each template becomes a NEW questionnaire whose comment is the session CGM id,
                // which is also the id used to encrypt it.
                QuestionnaireResponse2 questionnaire = buildQuestionnaire(institutionId, questionnaireTemplate, QuestionnaireStatus.NEW);
                QuestionnaireEncrypted questionnaireEncrypted = new QuestionnaireEncrypted();
                questionnaireEncrypted.setStatus(questionnaire.getStatus());
                questionnaireEncrypted.setFeatureType(questionnaire.getFeatureType());
                questionnaires.add(QuestionnaireEncryptionUtil.encryptQuestionnaire(questionnaire, questionnaireEncrypted,
                    questionnaire.getComment(), encrypter, context));
            }

            // A single create call links all questionnaires to the trigger type and object id;
            // with no template ids the method sends nothing.
            questionnaireService.createQuestionnaires(questionnaires, triggerType, objectId);
        }
    }

    @Override
    public Map<String, Collection<QuestionnaireResponse2>> createAppointmentsQuestionnaires(@Nonnull String institutionId, @Nonnull Collection<Appointment2> appointments, @Nullable Collection<String> templateIdsToRemove, @Nullable Map<String, Boolean> conditionsFlags, @Nonnull String patientCgmId, @Nonnull QuestionnaireStatus questionnaireStatus) {
        Preconditions.requireNotNull(institutionId, "institutionId must be provided in order to create the questionnaires");
        Preconditions.requireNonEmpty(appointments, "appointments that have just been created must be provided in order to create questionnaires");
        Preconditions.requireNotNull(patientCgmId, "patientCgmId must be provided in order to create questionnaires");
        Preconditions.requireNotNull(questionnaireStatus, "questionnaireStatus must be provided in order to create the questionnaires");

        // Conditions are built from the appointments and already narrowed by
        // findAvailableConditions before templates are loaded.
        Collection<QuestionnaireCondition> conditions = buildConditionsFromAppointments(institutionId, appointments, conditionsFlags);
        Collection<QuestionnaireTemplate> templates = loadTemplates(conditions, QuestionnaireGenerationStrategy.DEFAULT);

        // Removal happens in place through the iterator, so later steps see only the remaining
        // templates.
        removeExcludedTemplates(templateIdsToRemove, templates.iterator());

        Map<QuestionnaireCondition, QuestionnaireTemplate> conditionTemplateMap = mapConditionsToTemplates(conditions, templates);

        Map<String, Collection<QuestionnaireResponse2>> questionnaireResponse2sByAppointmentId = new HashMap<>();
        for (Map.Entry<QuestionnaireCondition, QuestionnaireTemplate> entry : conditionTemplateMap.entrySet()) {
            // A condition can match several appointments and an appointment several conditions;
            // each matching pair gets its own new questionnaire instance.
            Collection<Appointment2> matchingAppointments = matchAppointments(appointments, entry.getKey());

            for (Appointment2 appointment : matchingAppointments) {
                QuestionnaireResponse2 questionnaireResponse2 = buildQuestionnaire(institutionId, entry.getValue(), questionnaireStatus);

                // Groups by appointment id. Example: conditions C1 and C2 both matching
                // appointment A1, and C1 also matching A2, give {A1: [two questionnaires], A2:
                // [one]}.
                if (!questionnaireResponse2sByAppointmentId.containsKey(appointment.getAppointmentId())) {
                    ArrayList<QuestionnaireResponse2> questionnaireResponse2s = new ArrayList<>();
                    questionnaireResponse2s.add(questionnaireResponse2);
                    questionnaireResponse2sByAppointmentId.put(appointment.getAppointmentId(), questionnaireResponse2s);
                } else {
                    Collection<QuestionnaireResponse2> previousQuestionnaireResponses = questionnaireResponse2sByAppointmentId.get(appointment.getAppointmentId());
                    previousQuestionnaireResponses.add(questionnaireResponse2);
                }

            }
        }

        // saveAppointmentsQuestionnaires rejects an empty map, so it is called only when at least
        // one questionnaire was built.
        if (!questionnaireResponse2sByAppointmentId.isEmpty()) {
            saveAppointmentsQuestionnaires(questionnaireResponse2sByAppointmentId, patientCgmId);
        }

        // Returns the locally built questionnaires, not the server response; saving has already
        // set each one's comment to patientCgmId.
        return questionnaireResponse2sByAppointmentId;
    }

    /**
     * Drops templates from the underlying collection through its iterator rather than building a
     * filtered copy.
     */
    private static void removeExcludedTemplates(Collection<String> questionnaireTemplateIds, Iterator<QuestionnaireTemplate> templateIterator) {
        final boolean hasTemplatesToExclude = CollectionUtils.isNotEmpty(questionnaireTemplateIds);

        while (templateIterator.hasNext()) {
            QuestionnaireTemplate template = templateIterator.next();

            // remove templates that have no attached document
            boolean hasNoDocument = CollectionUtils.isEmpty(template.getQuestionnaireDocuments()) &&
                    template.getType() == QuestionnaireTemplateType.UPFRONT_DOCUMENTS_TEMPLATE;

            // remove templates that should be excluded
            boolean shouldExcludeTemplate = (
                template.getDefinition() != null
                    && hasTemplatesToExclude
                    && template.getDefinition() != null
                    && questionnaireTemplateIds.contains(template.getDefinition().getId())
            );

            // Example: an UPFRONT_DOCUMENTS_TEMPLATE with no documents is removed even when no
            // exclusion ids are given; any template whose definition id appears in the list is
            // removed too.
            if (hasNoDocument || shouldExcludeTemplate) {
                templateIterator.remove();
            }
        }
    }

    /**
     * Builds an unsaved, unencrypted questionnaire: the description holds the institution id and
     * the comment holds the session CGM id, while definition, documents and feature type come from
     * the template.
     */
    private QuestionnaireResponse2 buildQuestionnaire(@Nonnull String institutionId, @Nonnull QuestionnaireTemplate questionnaireTemplate, @Nonnull QuestionnaireStatus questionnaireStatus) {
        QuestionnaireResponse2 questionnaire = new QuestionnaireResponse2();
        questionnaire.setDescription(institutionId);
        questionnaire.setDefinition(questionnaireTemplate.getDefinition());
        questionnaire.setStatus(questionnaireStatus);
        questionnaire.setComment(context.getSession().getCgmId());
        questionnaire.setDocuments(questionnaireTemplate.getQuestionnaireDocuments());
        questionnaire.setFeatureType(questionnaireTemplate.getFeatureType());
        return questionnaire;
    }

    @Override
    public Collection<QuestionnaireResponse2> generateQuestionnaires(@Nonnull String institutionId, @Nonnull QuestionnaireCondition condition,
                                                                     @Nonnull QuestionnaireStatus status) {
        Preconditions.requireNotNull(institutionId, "institutionId must be provided in order to generate the questionnaires");
        Preconditions.requireNonEmpty(condition, "condition must be provided in order to generate the questionnaires");
        Preconditions.requireNotNull(status, "status of the generated questionnaires must be provided");

        List<QuestionnaireResponse2> questionnaires = new ArrayList<>();
        // Flags on the given condition lose their isFirstVisit entry during this lookup.
        Set<String> questionnaireTemplateIds = findQuestionnaireTemplateIds(institutionId, condition);

        if (!questionnaireTemplateIds.isEmpty()) {
            QuestionnaireTemplateFilter questionnaireTemplateFilter = new QuestionnaireTemplateFilter();
            questionnaireTemplateFilter.setIds(questionnaireTemplateIds);
            // ON_DEMAND strategy, unlike createQuestionnaires, which requests DEFAULT templates
            // for the same ids.
            questionnaireTemplateFilter.setQuestionnaireGenerationStrategy(QuestionnaireGenerationStrategy.ON_DEMAND);

            Collection<QuestionnaireTemplate> questionnaireTemplates = context.getServiceLocator().getService("Questionnaire", QuestionnaireConfigService.class)
                    .getTemplatesByFilter(questionnaireTemplateFilter);

            for (QuestionnaireTemplate questionnaireTemplate : questionnaireTemplates) {
                // Nothing is encrypted or saved here; the caller receives plain questionnaires
                // with the given status.
                questionnaires.add(buildQuestionnaire(institutionId, questionnaireTemplate, status));
            }
        }

        return questionnaires;
    }

    @Override
    public Map<String, Collection<QuestionnaireResponse2>> generateQuestionnairesChainedAppointments(@Nonnull String institutionId, @Nonnull Collection<QuestionnaireCondition> conditions, @Nonnull QuestionnaireStatus status) {
        Preconditions.requireNotNull(institutionId, "institutionId must be provided in order to generate the questionnaires");
        Preconditions.requireNonEmpty(conditions, "condition must be provided in order to generate the questionnaires");
        Preconditions.requireNotNull(status, "status of the generated questionnaires must be provided");

        // Conditions are resolved against the server configuration first, so only configured ones
        // lead to templates.
        Collection<QuestionnaireCondition> availableConditions = findAvailableConditions(institutionId, conditions);

        Map<QuestionnaireCondition, QuestionnaireTemplate> conditionTemplateMap = mapConditionsToTemplates(
            availableConditions,
            loadTemplates(availableConditions, QuestionnaireGenerationStrategy.ON_DEMAND)
        );


        Map<String, Collection<QuestionnaireResponse2>> questionnaires = new HashMap<>();

        for (Map.Entry<QuestionnaireCondition, QuestionnaireTemplate> entry : conditionTemplateMap.entrySet()) {

            QuestionnaireResponse2 questionnaireResponse2 = buildQuestionnaire(institutionId, entry.getValue(), status);

            // Groups by the condition's appointment type id, so conditions sharing a type id end
            // up in one list; conditions without a template are absent.
            if (questionnaires.get(entry.getKey().getAppointmentTypeId()) == null) {
                List<QuestionnaireResponse2> questionnaireList = new ArrayList<>();
                questionnaireList.add(questionnaireResponse2);
                questionnaires.put(entry.getKey().getAppointmentTypeId(), questionnaireList);
            } else {
                Collection<QuestionnaireResponse2> existingQuestionnaires = questionnaires.get(entry.getKey().getAppointmentTypeId());
                existingQuestionnaires.add(questionnaireResponse2);
            }
        }

        return questionnaires;
    }

    @Override
    public Map<QuestionnaireCondition, QuestionnaireResponse2> generateAppointmentQuestionnaires(@Nonnull String institutionId, @Nonnull Collection<QuestionnaireCondition> conditions,
                                                                                                 @Nonnull QuestionnaireStatus status) {
        Preconditions.requireNotNull(institutionId, "institutionId must be provided in order to generate the questionnaires");
        Preconditions.requireNonEmpty(conditions, "at least one condition must be provided in order to generate the questionnaires");
        Preconditions.requireNotNull(status, "status of the generated questionnaires must be provided");

        Collection<QuestionnaireCondition> availableConditions = findAvailableConditions(institutionId, conditions);

        Map<QuestionnaireCondition, QuestionnaireTemplate> conditionTemplateMap = mapConditionsToTemplates(
            availableConditions,
            loadTemplates(availableConditions, QuestionnaireGenerationStrategy.ON_DEMAND)
        );

        // One questionnaire per condition that has a template; the map keys are the resolved
        // conditions, not the caller's objects.
        Map<QuestionnaireCondition, QuestionnaireResponse2> questionnaires = new HashMap<>();
        for (Map.Entry<QuestionnaireCondition, QuestionnaireTemplate> entry : conditionTemplateMap.entrySet()) {
            QuestionnaireResponse2 questionnaireResponse = buildQuestionnaire(institutionId, entry.getValue(), status);
            questionnaires.put(entry.getKey(), questionnaireResponse);
        }

        return questionnaires;
    }

    /**
     * Pairs each condition with the template whose id equals the condition's questionnaire id.
     * Conditions with no such template are left out, and if several templates shared that id the
     * last one seen would win.
     */
    private Map<QuestionnaireCondition, QuestionnaireTemplate> mapConditionsToTemplates(Collection<QuestionnaireCondition> conditions, Collection<QuestionnaireTemplate> templates) {
        Map<QuestionnaireCondition, QuestionnaireTemplate> conditionTemplateMap = new HashMap<>();
        for (QuestionnaireCondition condition : conditions) {
            for (QuestionnaireTemplate template : templates) {
                if (condition.getQuestionnaire().equals(template.getId())) {
                    conditionTemplateMap.put(condition, template);
                }
            }
        }
        return conditionTemplateMap;
    }

    private Collection<Appointment2> matchAppointments(Collection<Appointment2> appointments, QuestionnaireCondition condition) {
        Collection<Appointment2> matchingAppointments = new ArrayList<>();

        for (Appointment2 appointment : appointments) {
            // An appointment matches either when the condition has a non-empty type id equal to
            // the appointment's institution ref or type ex id, or when type name and physician
            // (display name or ex id) both match. Example: condition type id T matches any
            // appointment whose institution ref is T, whatever its physician.
            boolean matchingAppointment = (
                Strings.isNotEmpty(condition.getAppointmentTypeId()) && (Strings.equalsNullSafe(appointment.getInstitutionRef(), condition.getAppointmentTypeId()) || Strings.equalsNullSafe(appointment.getTypeExId(), condition.getAppointmentTypeId())))
                || (
                Strings.equalsNullSafe(appointment.getType(), condition.getAppointmentTypeName())
                    && (Strings.equalsNullSafe(appointment.getPhysicianDisplayName(), condition.getPhysicianId()) || Strings.equalsNullSafe(appointment.getPhysicianExId(), condition.getPhysicianId()))
            );

            if (matchingAppointment) {
                matchingAppointments.add(appointment);
            }
        }

        return matchingAppointments;
    }

    /**
     * Collects distinct questionnaire ids from the conditions and loads all templates in one
     * filtered call; with no ids no call is made and an empty collection is returned.
     */
    private Collection<QuestionnaireTemplate> loadTemplates(Collection<QuestionnaireCondition> conditions, QuestionnaireGenerationStrategy generationStrategy) {
        Set<String> questionnaireIds = new HashSet<>();
        Collection<QuestionnaireTemplate> templates = new ArrayList<>();

        for (QuestionnaireCondition condition : conditions) {
            questionnaireIds.add(condition.getQuestionnaire());
        }

        if (!questionnaireIds.isEmpty()) {
            QuestionnaireTemplateFilter templateFilter = new QuestionnaireTemplateFilter();
            templateFilter.setIds(questionnaireIds);
            templateFilter.setQuestionnaireGenerationStrategy(generationStrategy);
            templates = context.getServiceLocator().getService("Questionnaire", QuestionnaireConfigService.class)
                .getTemplatesByFilter(templateFilter);
        }

        return CollectionUtils.orEmpty(templates);
    }

    private Collection<QuestionnaireCondition> buildConditionsFromAppointments(String institutionId, Collection<Appointment2> appointments, Map<String, Boolean> conditionFlags) {
        Collection<QuestionnaireCondition> conditions = new ArrayList<>();

        for (Appointment2 appointment : appointments) {
            QuestionnaireCondition questionnaireCondition = new QuestionnaireCondition();
            // Each condition gets its own copy of the flags, so removing isFirstVisit in
            // findAvailableConditions never touches the caller's map.
            if (conditionFlags == null) {
                questionnaireCondition.setFlags(new HashMap<String, Boolean>());
            } else {
                questionnaireCondition.setFlags(new HashMap<>(conditionFlags));
            }

            // The institution ref is preferred as type id, falling back to the type ex id;
            // matchAppointments accepts either.
            if (appointment.getInstitutionRef() == null) {
                questionnaireCondition.setAppointmentTypeId(appointment.getTypeExId());
            } else {
                questionnaireCondition.setAppointmentTypeId(appointment.getInstitutionRef());
            }

            // The physician display name is preferred, falling back to the physician ex id;
            // matchAppointments compares against both.
            if (appointment.getPhysicianDisplayName() == null) {
                questionnaireCondition.setPhysicianId(appointment.getPhysicianExId());
            } else {
                questionnaireCondition.setPhysicianId(appointment.getPhysicianDisplayName());
            }

            conditions.add(questionnaireCondition);
        }

        // The built conditions are passed through findAvailableConditions, so only those the
        // server has configured are returned.
        return findAvailableConditions(institutionId, conditions);
    }

    @Override
    public Collection<QuestionnaireResponse2> saveQuestionnaires(@Nonnull Collection<QuestionnaireResponse2> questionnaires,
                                                                 @Nonnull QuestionnaireTriggerType triggerType, @Nonnull String objectId,
                                                                 @Nonnull String patientCgmId) {
        Preconditions.requireNonEmpty(questionnaires, "At least one questionnaire must be provided");
        Preconditions.requireNotNull(triggerType, "triggerType must be provided in order to save the questionnaires");
        Preconditions.requireNotNull(objectId, "objectId must be provided in order to save the questionnaires");
        Preconditions.requireNotNull(patientCgmId, "patientCgmId must be provided in order to save the questionnaires");

        // Encryption also overwrites the comment of every given questionnaire with patientCgmId.
        Collection<QuestionnaireEncrypted> questionnaireEncryptedList = encryptQuestionnaires(questionnaires, patientCgmId);

        // The server's created questionnaires are decrypted with this client's session before
        // being returned.
        return QuestionnaireEncryptionUtil.decryptQuestionnaires(questionnaireService.createQuestionnaires(questionnaireEncryptedList, triggerType, objectId), encrypter, context);
    }

    @Override
    public Collection<QuestionnaireEncrypted> saveAppointmentsQuestionnaires(@Nonnull Map<String, Collection<QuestionnaireResponse2>> appointmentQuestionnaires, @Nonnull String patientCgmId) {
        Preconditions.requireNonEmpty(appointmentQuestionnaires, "At least one questionnaire must be provided");
        Preconditions.requireNotNull(patientCgmId, "patientCgmId must be provided in order to save the questionnaires");
        // Only patient and practice sessions may save appointment questionnaires.
        Preconditions.requireUserTypeIn(context.getSession().getUserType(), Arrays.asList(UserType.PATIENT, UserType.PRACTICE), "User must be either patient or practice");

        Map<String, Collection<QuestionnaireEncrypted>> appointmentEncryptedQuestionnaires = new HashMap<>();

        for (Map.Entry<String, Collection<QuestionnaireResponse2>> entry : appointmentQuestionnaires.entrySet()) {
            // Each appointment's list is encrypted separately, and encryptQuestionnaires rejects
            // an empty list, so every entry needs at least one questionnaire.
            Collection<QuestionnaireEncrypted> encryptedQuestionnaires = encryptQuestionnaires(entry.getValue(), patientCgmId);
            appointmentEncryptedQuestionnaires.put(entry.getKey(), encryptedQuestionnaires);
        }

        // Always uses the APPOINTMENT trigger type and returns the encrypted results without
        // decrypting them.
        return questionnaireService.createAppointmentsQuestionnaires(appointmentEncryptedQuestionnaires, QuestionnaireTriggerType.APPOINTMENT);
    }

    @Override
    public Map<String, String> findAppointmentIdsByQuestionnaireIds(Collection<String> questionnaireIds) {
        return questionnaireService.findAppointmentIdsByQuestionnaireIds(questionnaireIds);
    }

    @Override
    public void assignQuestionnaireTrigger(@Nonnull Appointment2 appointment) {
        QuestionnaireTrigger questionnaireTrigger = new QuestionnaireTrigger();
        questionnaireTrigger.setType(QuestionnaireTriggerType.APPOINTMENT);
        questionnaireTrigger.setObjectId(appointment.getAppointmentId());

        // Accepted or auto-accepted appointments get their questionnaires assigned for the
        // institution, rejected ones have them deleted, and any other status does nothing.
        if (appointment.getStatus() == AppointmentStatus.ACCEPTED || appointment.getStatus() == AppointmentStatus.AUTO_ACCEPTED) {
            questionnaireService.assignQuestionnaireTrigger(questionnaireTrigger, appointment.getInstitutionId());
        } else if (appointment.getStatus() == AppointmentStatus.REJECTED) {
            questionnaireService.deleteQuestionnaires(questionnaireTrigger);
        }
    }

    @Nonnull
    @Override
    public Collection<QuestionnaireEncrypted> assignQuestionnaires(@Nonnull QuestionnaireTrigger trigger) {
        Preconditions.requireNotNull(trigger, "The 'trigger' parameter has to be specified.");

        // A practice group child uses the questionnaire service from the getSdkName client's
        // locator; the local variable shadows the field only within this branch.
        if (PracticeGroupHelper.isPracticeGroupChild(context)) {
            final com.jalmenex.life.questionnaire.api.QuestionnaireService questionnaireService =
                context.getSdkName().getServiceLocator().getService("Questionnaire", com.jalmenex.life.questionnaire.api.QuestionnaireService.class);
            return questionnaireService.assignQuestionnaires(trigger);
        } else {
            return questionnaireService.assignQuestionnaires(trigger);
        }
    }

    @Nonnull
    @Override
    public Collection<QuestionnaireEncrypted> assignQuestionnairesWithNotification(@Nonnull QuestionnaireTrigger trigger) {
        if (PracticeGroupHelper.isPracticeGroupChild(context)) {
            // A practice group child delegates entirely to the submission service of the
            // getSdkName client, so no mail is sent here.
            return context.getSdkName().createSubmissionService().assignQuestionnairesWithNotification(trigger);
        }

        final QuestionnaireResponse response = questionnaireService.assignQuestionnairesWithNotification(trigger);
        // A mail is sent only when the response carries a non-empty mailing token; the encrypted
        // questionnaires are returned either way.
        if (Strings.isNotEmpty(response.getMailingToken())) {
            // The trigger's object id is treated as an appointment id when looking up the
            // recipient.
            final MailingObject mailingObject = buildMailingObject(trigger.getObjectId(), response.getMailingToken());
            context.getServiceLocator().getService("Messaging", MailingService.class).sendMessages(Collections.singleton(mailingObject));
        }
        return response.getQuestionnaireEncrypted();
    }

    @Override
    public byte[] getPartialQuestionnaireAttachmentContent(@Nonnull String messageId, @Nonnull String attachmentId, int left, int top, int pageIndex) {
        Preconditions.requireNotNull(messageId, "The 'messageId' parameter has to be specified.");
        Preconditions.requireNotNull(attachmentId, "The 'attachmentId' parameter has to be specified.");

        if (PracticeGroupHelper.isPracticeGroupChild(context)) {
            return context.getSdkName().createSubmissionService().getPartialQuestionnaireAttachmentContent(messageId, attachmentId, left, top, pageIndex);
        } else {
            // Non-child sessions decrypt the requested region locally; the arguments are passed as
            // service name, message id, position, page index, then attachment id.
            return attachmentLoader.decryptRange("Questionnaire", messageId, left, top, pageIndex, attachmentId);
        }
    }

    @Nonnull
    private MailingObject buildMailingObject(final @Nonnull String appointmentId, final @Nonnull String mailingToken) {
        final Patient patient = context.createRegistrationService().getAppointment(appointmentId).getPatient();
        // Fails with BadStateException before anything is built if the appointment has no patient
        // or no personal data.
        if (patient == null || patient.getPersonalData() == null) {
            throw new BadStateException("Patient and/or personal data not found but required");
        }

        final String institutionId = context.getSession().getCgmId();
        final String appId = "ESERVICES_PATIENT_WEB";
        // Person placeholders from the patient's personal data are extended with LINK mapped to
        // the fixed link placeholder text.
        Map personFillers = Placeholders.buildPersonFillers(patient.getPersonalData());
        personFillers.put(MessagingTemplateVariable.LINK.getValue(), new FillerString(linkPlaceholder));

        final MailingObject mailingObject = new MailingObject();
        mailingObject.setAppId(appId);
        mailingObject.setToken(mailingToken);
        mailingObject.setTemplateFillers(personFillers);
        // Recipient is the patient from the appointment, while the institution id is this
        // session's CGM id.
        mailingObject.setRecipientCgmId(patient.getCgmId());
        mailingObject.setInstitutionId(institutionId);

        return mailingObject;
    }

    @Nonnull
    private Collection<QuestionnaireCondition> filterByFirstVisit(@Nullable Boolean isFirstVisit,
                                                                  @Nonnull Collection<QuestionnaireCondition> questionnaireConditions) {
        Collection<QuestionnaireCondition> conditions = new ArrayList<>();

        for (QuestionnaireCondition questionnaireCondition : questionnaireConditions) {
            // Reads the isFirstVisit flag of each server condition; a missing key counts as not a
            // first-visit condition.
            Boolean isFirstVisitCondition = questionnaireCondition.getFlags().get("isFirstVisit");

            // Conditions flagged isFirstVisit true are kept only when the caller's value is true;
            // all others are kept. Example: three conditions, one flagged true, with a null caller
            // value leave two.
            if (isFirstVisitCondition != null && isFirstVisitCondition) {
                if (isFirstVisit != null && isFirstVisit) {
                    conditions.add(questionnaireCondition);
                }
            } else {
                conditions.add(questionnaireCondition);
            }
        }

        return CollectionUtils.orEmpty(conditions);
    }

    /**
     * Encrypts each questionnaire with patientCgmId as the id argument, building a fresh encrypted
     * object for each with status and feature type preset.
     */
    private Collection<QuestionnaireEncrypted> encryptQuestionnaires(@Nonnull Collection<QuestionnaireResponse2> questionnaires, @Nonnull String patientCgmId) {
        Preconditions.requireNonEmpty(questionnaires, "At least one questionnaire must be provided for the encryption.");
        Preconditions.requireNotNull(patientCgmId, "patientCgmId must be provided in order to encrypt the questionnaires.");

        final Collection<QuestionnaireEncrypted> questionnaireEncryptedList = new ArrayList<>();

        for (QuestionnaireResponse2 questionnaire : questionnaires) {
            // Mutates the caller's objects: every questionnaire's comment becomes the patient id,
            // matching the id used for encryption.
            questionnaire.setComment(patientCgmId);

            QuestionnaireEncrypted questionnaireEncrypted = new QuestionnaireEncrypted();
            questionnaireEncrypted.setStatus(questionnaire.getStatus());
            questionnaireEncrypted.setFeatureType(questionnaire.getFeatureType());

            questionnaireEncryptedList.add(QuestionnaireEncryptionUtil.encryptQuestionnaire(questionnaire, questionnaireEncrypted,
                    patientCgmId, encrypter, context)
            );
        }

        return CollectionUtils.orEmpty(questionnaireEncryptedList);
    }

    /**
     * Flag key read in findAvailableConditions; filterByFirstVisit and
     * findQuestionnaireTemplateIds use the same literal key.
     */
    private static final String isFirstVisitParam = "isFirstVisit";

    @Override
    public Collection<QuestionnaireCondition> findAvailableConditions(@Nonnull final String institutionId,
                                                                      @Nonnull final Collection<QuestionnaireCondition> questionnaireConditions) {
        Preconditions.requireNotNull(institutionId, "institutionId must be provided in order to generate the questionnaires");
        Preconditions.requireNonEmpty(questionnaireConditions, "conditions must be provided in order to generate the questionnaires");

        // Only the first condition's flags are read, and they are reused for every filter below;
        // isFirstVisit is removed from that very map before querying.
        Map<String, Boolean> questionnaireSpecificFlags = questionnaireConditions.iterator().next().getFlags();
        Boolean isFirstVisit = null;

        if (questionnaireSpecificFlags != null && questionnaireSpecificFlags.containsKey(isFirstVisitParam)) {
            isFirstVisit = questionnaireSpecificFlags.remove(isFirstVisitParam);
        }

        Collection<QuestionnaireConditionFilter> conditionFilters = new ArrayList<>();
        for (QuestionnaireCondition condition : questionnaireConditions) {
            QuestionnaireConditionFilter conditionFilter = new QuestionnaireConditionFilter();
            conditionFilter.setInstitutionId(institutionId);
            conditionFilter.setPhysicianId(condition.getPhysicianId());
            conditionFilter.setAppointmentTypeId(condition.getAppointmentTypeId());
            // All filters share one flags map, so the per-condition part of each filter is only
            // physician and appointment type.
            conditionFilter.setFlags(questionnaireSpecificFlags);
            conditionFilters.add(conditionFilter);
        }

        QuestionnaireConfigService questionnaireConfigService = context.getServiceLocator().getService("Questionnaire", QuestionnaireConfigService.class);
        // One batched call for all filters; the server returns the configured conditions, which
        // are then narrowed by the extracted isFirstVisit value.
        Collection<QuestionnaireCondition> filteredQuestionnaireConditions = questionnaireConfigService.findQuestionnaireConditionsByFilters(conditionFilters);

        return filterByFirstVisit(isFirstVisit, filteredQuestionnaireConditions);
    }

    @Override
    public Set<String> findQuestionnaireTemplateIds(@Nonnull String institutionId, @Nonnull QuestionnaireCondition condition) {
        Preconditions.requireNotNull(institutionId, "institutionId must be provided in order to generate the questionnaires");
        Preconditions.requireNotNull(condition, "condition must be provided in order to generate the questionnaires");

        Set<String> questionnaireTemplateIds = new HashSet<>();
        Boolean isFirstVisit = null;

        if (condition.getFlags() != null && condition.getFlags().containsKey("isFirstVisit")) {
            // Removes the flag from the caller's condition, so it is not sent to the server and
            // the value is checked locally instead.
            isFirstVisit = condition.getFlags().remove("isFirstVisit");
        }

        QuestionnaireConditionFilter conditionFilter = new QuestionnaireConditionFilter();
        conditionFilter.setInstitutionId(institutionId);
        conditionFilter.setPhysicianId(condition.getPhysicianId());
        conditionFilter.setAppointmentTypeId(condition.getAppointmentTypeId());
        conditionFilter.setFlags(condition.getFlags());

        QuestionnaireConfigService questionnaireConfigService = context.getServiceLocator().getService("Questionnaire", QuestionnaireConfigService.class);

        Collection<QuestionnaireCondition> questionnaireConditions = questionnaireConfigService.findQuestionnaireConditionsByFilter(conditionFilter);

        // The set keeps each template id once even when several server conditions point to it.
        for (QuestionnaireCondition questionnaireCondition : questionnaireConditions) {
            Boolean conditionFirstVisit = questionnaireCondition.getFlags().get("isFirstVisit");

            // if first visit, need both configuration having isFirstVisit TRUE including the specified one
            if (questionnaireCondition.getFlags().containsKey("isFirstVisit") && conditionFirstVisit != null && conditionFirstVisit) {
                if (isFirstVisit != null && isFirstVisit) {
                    questionnaireTemplateIds.add(questionnaireCondition.getQuestionnaire());
                }

                // if we have no first visit but a configuration tagged as first visit exists on the server, skip it
            } else if (!(questionnaireCondition.getFlags().containsKey("isFirstVisit") && (!questionnaireCondition.getFlags().containsKey("isFirstVisit") || conditionFirstVisit == null || conditionFirstVisit))) {
                questionnaireTemplateIds.add(questionnaireCondition.getQuestionnaire());
            }
        }

        return questionnaireTemplateIds;
    }

    @Nonnull
    @Override
    public Collection<QuestionnaireResponse2> getQuestionnairesById(@Nullable String comment, @Nonnull Collection<String> questionnaireIds) {
        // Same client-id rule as getQuestionnaires: only patient sessions send the bytes stored
        // under aisServiceName.
        byte[] clientId = null;
        if (context.getSession().getUserType() == UserType.PATIENT) {
            clientId = context.getStoredBytes(aisServiceName);
        }
        Collection<QuestionnaireEncrypted> questionnaireEncrypteds = questionnaireService.getQuestionnairesById(comment, questionnaireIds, clientId);
        return QuestionnaireEncryptionUtil.decryptQuestionnaires(questionnaireEncrypteds, encrypter, context);
    }

    @Nonnull
    @Override
    public Collection<QuestionnaireTrigger> findQuestionnaireTriggerByObjectIds(@Nonnull Collection<String> objectIds) {
        return questionnaireService.findQuestionnaireTriggerByObjectIds(objectIds);
    }

    @Override
    public void assignQuestionnairesOnRequestAppointment(@Nonnull QuestionnaireTrigger trigger) {
        // Explicit null check, so a null trigger fails with BadArgumentException instead of
        // reaching the remote service.
        if (trigger == null) {
            throw new BadArgumentException("The trigger should never be null");
        }
        questionnaireService.assignQuestionnairesOnRequestAppointment(trigger);
    }

    @Override
    public void deleteQuestionnairesByFilter(@Nonnull QuestionnaireTriggerFilter filter) {
        Preconditions.requireNotNull(filter, "filter object must be provided");

        // At least one of questionnaire ids or object ids must be non-empty; both empty or null
        // are rejected.
        if (CollectionUtils.isEmpty(filter.getQuestionnaireIds()) && CollectionUtils.isEmpty(filter.getObjectIds())) {
            throw new BadArgumentException("Questionnaire ids or object ids must be provided");
        }

        // Patient callers must set a pseudo on the filter; other user types may leave it null.
        if (context.getSession().getUserType() == UserType.PATIENT && filter.getPseudo() == null) {
            throw new BadArgumentException("Pseudo must be set when calling this method as a patient");
        }

        // Practice group children delete through the questionnaire service of the getSdkName
        // client.
        if (PracticeGroupHelper.isPracticeGroupChild(context)) {
            final com.jalmenex.life.questionnaire.api.QuestionnaireService questionnaireService =
                context.getSdkName().getServiceLocator().getService("Questionnaire", com.jalmenex.life.questionnaire.api.QuestionnaireService.class);
            questionnaireService.deleteQuestionnairesByFilter(filter);
        } else {
            questionnaireService.deleteQuestionnairesByFilter(filter);
        }
    }

    @Nullable
    @Override
    public Collection<QuestionnaireTrigger> reassignObjectToTriggers(@Nonnull String oldObjectId, @Nonnull String newObjectId,
                                                                     @Nonnull QuestionnaireTriggerType triggerType, @Nonnull byte[] pseudo) {

        Preconditions.requireNonEmpty(oldObjectId, "oldObjectId must be provided");
        Preconditions.requireNonEmpty(newObjectId, "newObjectId must be provided");
        Preconditions.requireNonEmpty(triggerType, "type must be provided");
        Preconditions.requireNonEmpty(pseudo, "pseudo must be provided");

        // Rejects non-patient sessions after the argument checks and before any remote call.
        Preconditions.requireSameUserType(context.getSession().getUserType(), UserType.PATIENT, "This method should only be called by a patient.");

        return questionnaireService.reassignObjectToTriggers(oldObjectId, newObjectId, triggerType, pseudo);
    }

    @Nullable
    @Override
    public Collection<QuestionnaireTrigger> reassignObjectsToTriggers(@Nonnull Map<String, String> idsToReassign,
                                                                      @Nonnull QuestionnaireTriggerType triggerType,
                                                                      @Nonnull byte[] pseudo) {

        Preconditions.requireNonEmpty(idsToReassign, "idsToReassign must be provided");
        Preconditions.requireNonEmpty(triggerType, "type must be provided");
        Preconditions.requireNonEmpty(pseudo, "pseudo must be provided");

        // Same patient-only rule as reassignObjectToTriggers, for a map of old to new object ids.
        Preconditions.requireSameUserType(context.getSession().getUserType(), UserType.PATIENT, "This method should only be called by a patient.");

        return questionnaireService.reassignObjectsToTriggers(idsToReassign, triggerType, pseudo);
    }

    /**
     * Uses the questionnaire service of the given client rather than the field, so the count
     * reflects that client's own session.
     */
    private long countSubmittedQuestionnaires(LifeSdkClient requestedClient, String patientCgmId, String serviceVersion, @Nullable Collection<QuestionnaireTrigger> triggers) {
        final com.jalmenex.life.questionnaire.api.QuestionnaireService questionnaireService =
            requestedClient.getServiceLocator().getService("Questionnaire", com.jalmenex.life.questionnaire.api.QuestionnaireService.class);
        byte[] clientId = fetchServiceContent(requestedClient, serviceVersion);

        return questionnaireService.getSubmittedQuestionnaireCount(patientCgmId, clientId, triggers);
    }

    @Nullable
    private byte[] fetchServiceContent(@Nonnull LifeSdkClient client, @Nullable String version) {
        // Without a version, no services are looked up and the client id stays null.
        if (version == null) {
            return null;
        }
        ServiceInformationService serviceInformationService = client.getServiceLocator().getService("ServiceInformation", ServiceInformationService.class);
        com.jalmenex.life.participant.api.InstitutionAdminService institutionAdminService = client.getServiceLocator().getService("Participant",
            com.jalmenex.life.participant.api.InstitutionAdminService.class);
        // The pseudonym comes from the given client's session, with the ServiceInformation and
        // Participant services of that same client.
        return client.getSession().getDecryptedPseudonym(aisServiceName, version, serviceInformationService, institutionAdminService);
    }

    private List<QuestionnaireResponse2> fetchSubmittedQuestionnaires(LifeSdkClient requestedClient, String patientCgmId, String serviceVersion,
                                                                      @Nullable Collection<QuestionnaireTrigger> triggers) {
        // Returns an empty list unless the given client's session CGM id equals patientCgmId, so
        // no request is made for any other id.
        if (!requestedClient.getSession().getCgmId().equals(patientCgmId)) {
            return new ArrayList<>(0);
        }

        final com.jalmenex.life.questionnaire.api.QuestionnaireService questionnaireService =
            requestedClient.getServiceLocator().getService("Questionnaire", com.jalmenex.life.questionnaire.api.QuestionnaireService.class);
        byte[] clientId = fetchServiceContent(requestedClient, serviceVersion);

        Collection<QuestionnaireEncrypted> questionnaireEncrypteds = questionnaireService.getSubmittedQuestionnaires(patientCgmId, clientId, triggers);

        // Decrypts with the given client rather than context, so results fetched through the
        // getSdkName client use that client's session.
        return QuestionnaireEncryptionUtil.decryptQuestionnaires(questionnaireEncrypteds, encrypter, requestedClient);
    }

    @Override
    public String getServiceName() {
        // Constant name identifying this implementation.
        return "LegacyQuestionnaireService";
    }
}
