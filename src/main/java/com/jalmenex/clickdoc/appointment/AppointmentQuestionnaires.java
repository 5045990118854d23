/*
 * Keeps questionnaire triggers in step with appointment state through the submission and
 * questionnaire services. createQuestionnaireTriggers deletes the questionnaires of rejected
 * appointments, assigns questionnaires to accepted ones, and returns those that received any.
 * createAppointmentQuestionnaires compares each appointment with its previous version. Unchanged
 * ones have their questionnaires moved to the new id, for patients only. Changed ones have the old
 * questionnaires deleted and new ones created per patient CGM id via groupByCgmId, with
 * getSubmittedQuestionnaireIds supplying what was already submitted.
 */
package com.jalmenex.clickdoc.appointment;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.questionnaireresponse.QuestionnaireResponse2;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.Pair;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.questionnaire.api.QuestionnaireService;
import com.jalmenex.life.questionnaire.dto.QuestionnaireStatus;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTrigger;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTriggerFilter;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTriggerType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Functionality to create and handle questionnaires on Appointments
 */
public class AppointmentQuestionnaires {

    /**
     * Assigns questionnaires to accepted appointments and deletes the questionnaires of rejected appointments.
     * @param client the current client
     * @param appointments the appointments to handle questionnaires for
     * @return a subset of {@code appointments} containing appointments for which questionnaires were assigned
     */
    public static List<Appointment2> createQuestionnaireTriggers(ClickdocClient client,
                                                                 Collection<Appointment2> appointments) {
        Collection<QuestionnaireTrigger> questTriggers = new ArrayList<>();

        QuestionnaireTriggerFilter filter = new QuestionnaireTriggerFilter();
        filter.setType(QuestionnaireTriggerType.APPOINTMENT);
        // The object id list starts empty so that rejected ids can be added to it directly.
        filter.setObjectIds(new ArrayList<String>());

        for(Appointment2 appointment : appointments) {

            // Switching on an enum throws NullPointerException if the status is null.
            switch (appointment.getStatus()) {
                case AUTO_ACCEPTED:
                case REMOTE_ACCEPTED:
                case ACCEPTED: {
                    QuestionnaireTrigger trigger = new QuestionnaireTrigger();
                    trigger.setType(QuestionnaireTriggerType.APPOINTMENT);
                    trigger.setObjectId(appointment.getAppointmentId());
                    questTriggers.add(trigger);
                    break;
                }
                case REMOTE_REJECTED:
                case REJECTED:
                    // Rejected ids fall through to the empty default; any other status is ignored.
                    filter.getObjectIds().add(appointment.getAppointmentId());
                default:
                // no action, be silent when unknown state occurred
            }
        }

        // delete old questionnaires if required
        if (CollectionUtils.isNotEmpty(filter.getObjectIds())) {
            // Deletion runs first and independently of whether any accepted appointments exist.
            client.createSubmissionService().deleteQuestionnairesByFilter(filter);
        }

        if (CollectionUtils.isNotEmpty(questTriggers)) {
            // Maps service keys back to appointment objects; if two appointments share an id, the
            // later one wins.
            Map<String, Appointment2> appointmentMap = new HashMap<>();

            for (Appointment2 app : appointments) {
                appointmentMap.put(app.getAppointmentId(), app);
            }

            List<Appointment2> result = new ArrayList<>();
            final QuestionnaireService qs = client.getServiceLocator()
                    .getService("Questionnaire", QuestionnaireService.class);

            Map<String, ? extends Collection<?>> triggerQuestionnaires =
                    qs.assignQuestionnairesMultipleAppointments(questTriggers);

            // return only appointments having assigned questionnaires
            for (Map.Entry<String, ? extends Collection<?>> entry : triggerQuestionnaires.entrySet()) {
                // An appointment is returned only if the service assigned it at least one
                // questionnaire.
                if (CollectionUtils.isNotEmpty(entry.getValue())) {
                    result.add(appointmentMap.get(entry.getKey()));
                }
            }

            return result;
        } else {
            // Without accepted appointments the questionnaire service is not called at all.
            return Collections.emptyList();
        }
    }

    /**
     * Creates questionnaires for changed appointments.
     * <p>
     *     A questionnaire is created for an appointment {@code a} if {@code a} has relevant changes comparing to
     *     its previous state in {@code relatedAppointments}.
     * </p>
     * @param client the current client
     * @param postQuestionnaireAnswers post answers for given questionnaires. The content of the map is used only
     *                                 if the appointment is changed, otherwise it is ignored.
     * @param relatedAppointments created/updated Appointments with corresponding previous version
     * @param status optional status of questionnaires
     *
     * @return created/updated appointments
     */
    public static Collection<Appointment2> createAppointmentQuestionnaires(ClickdocClient client,
                                                                           Map<String, Boolean> postQuestionnaireAnswers,
                                                                           Collection<Pair<Appointment2, Appointment2>>
                                                                                   relatedAppointments,
                                                                           QuestionnaireStatus status) {
        Collection<Appointment2> changedApps = new ArrayList<>();
        Collection<String> oldAppointmentIds = new ArrayList<>();
        Map<String, String> assignObjectIdsToTriggers = new HashMap<>();

        for (Pair<Appointment2, Appointment2> pair : relatedAppointments) {
            // Appointments whose patient has no participant record for this client are skipped
            // entirely, including for reassignment.
            if (!AppointmentUtils.hasParticipantRecord(pair.getFirst().getPatient(), client)) {
                continue;
            }

            // skip appointments without an institution
            if (pair.getFirst().getInstitutionId() == null) {
                continue;
            }

            // No previous version, or a changed schedule, counts as changed. An unchanged
            // appointment with a previous version instead maps the old id to the new one.
            if (pair.getSecond() == null || AppointmentUtils.hasScheduleChanged(pair.getFirst(), pair.getSecond())) {
                changedApps.add(pair.getFirst());
                //abandon old questionnaires only if old appointment patient is visible
                if (pair.getSecond() != null) {
                    // Old questionnaires are deleted only when the old appointment's patient also
                    // has a participant record.
                    if (AppointmentUtils.hasParticipantRecord(pair.getSecond().getPatient(), client))
                        oldAppointmentIds.add(pair.getSecond().getAppointmentId());
                }
            } else if (pair.getSecond() != null){
                assignObjectIdsToTriggers.put(pair.getSecond().getAppointmentId(), pair.getFirst().getAppointmentId());
            }
        }

        //reassign old questionnaires only for patient
        if (!assignObjectIdsToTriggers.isEmpty() && client.getSession().getUserType() == UserType.PATIENT) {
           // Reassignment passes the client's stored "AIS.eServices" bytes and is done only in
           // patient sessions; practices drop the mapping.
           client.createSubmissionService().reassignObjectsToTriggers(assignObjectIdsToTriggers,
                   QuestionnaireTriggerType.APPOINTMENT, client.getStoredBytes("AIS.eServices"));
        }

        //delete old questionnaires if abandoned
        if (!oldAppointmentIds.isEmpty()) {
            QuestionnaireTriggerFilter filter = new QuestionnaireTriggerFilter();
            filter.setType(QuestionnaireTriggerType.APPOINTMENT);
            filter.setObjectIds(oldAppointmentIds);
            if (client.getSession().getUserType() == UserType.PATIENT)
                filter.setPseudo(client.getStoredBytes("AIS.eServices"));
            client.createSubmissionService().deleteQuestionnairesByFilter(filter);
        }


        Map<String, Collection<Appointment2>> appByCgmId = groupByCgmId(changedApps);
        Map<String, Appointment2> appById = new HashMap<>();

        for (Appointment2 app : changedApps) {
            appById.put(app.getAppointmentId(), app);
        }

        // A set, so an appointment reported by more than one group appears once.
        Set<Appointment2> returnValue = new HashSet<>();

        //create questionnaires for each patient (grouped by cgmId)
        for (Map.Entry<String, Collection<Appointment2>> appEntry : appByCgmId.entrySet()) {
            if (CollectionUtils.isEmpty(appEntry.getValue())) {
                continue;
            }

            // The first appointment's institution is used for the whole group.
            String institutionId = appEntry.getValue().iterator().next().getInstitutionId();
            // The full list of abandoned ids is passed for every group, not just that group's ids.
            Collection<String> submittingObjectIds
                    = getSubmittedQuestionnaireIds(client, institutionId, oldAppointmentIds);

            Map<String, ?> createdQuestionnaires = client.createSubmissionService()
                    .createAppointmentsQuestionnaires(institutionId, appEntry.getValue(),
                            submittingObjectIds, postQuestionnaireAnswers, appEntry.getKey(), status);


            //collect up to date app
            for (String appId : createdQuestionnaires.keySet()) {
                // Keys of the created map are taken as appointment ids of the changed
                // appointments.
                returnValue.add(appById.get(appId));
            }
        }

        return returnValue;
    }


    /**
     * Groups appointments by patient CGM id, keeping input order within each group. Every
     * appointment needs a non-null patient, while a null CGM id is allowed and becomes its own
     * key.
     */
    public static Map<String, Collection<Appointment2>> groupByCgmId(Collection<Appointment2> apps) {
        Map<String, Collection<Appointment2>> appByCgmId = new HashMap<>();

        for (Appointment2 app : apps) {

            if (appByCgmId.containsKey(app.getPatient().getCgmId())) {
                appByCgmId.get(app.getPatient().getCgmId()).add(app);
            } else {
                Collection<Appointment2> group = new ArrayList<>();
                group.add(app);
                appByCgmId.put(app.getPatient().getCgmId(), group);
            }
        }

        return appByCgmId;
    }

    /**
     * Returns an empty list without calling the service when there are no old ids. Otherwise it
     * returns the definition id of each submitted response for those appointments at the given
     * institution.
     */
    public static Collection<String> getSubmittedQuestionnaireIds(ClickdocClient client,
                                                                  String institutionId,
                                                                  Collection<String> oldAppIds) {
        Collection<String> result = new ArrayList<>();

        if (oldAppIds != null && !oldAppIds.isEmpty()) {
            Collection<QuestionnaireTrigger> triggers = new ArrayList<>();

            for (String oldAppId : oldAppIds) {
                QuestionnaireTrigger trigger = new QuestionnaireTrigger();
                trigger.setObjectId(oldAppId);
                trigger.setType(QuestionnaireTriggerType.APPOINTMENT);
                triggers.add(trigger);
            }

            Collection<QuestionnaireResponse2> submittedQuestionnaires = client.createSubmissionService()
                    .getSubmittedQuestionnaires(institutionId, null, triggers);

            for (QuestionnaireResponse2 submittedQuestionnaire : submittedQuestionnaires) {
                // The definition id is collected, not the response id, so two responses to the
                // same definition give a duplicate entry.
                result.add(submittedQuestionnaire.getDefinition().getId());
            }

        }

        return result;
    }
}
