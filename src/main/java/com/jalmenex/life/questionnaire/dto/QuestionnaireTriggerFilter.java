package com.jalmenex.life.questionnaire.dto;

import java.io.Serializable;
import java.util.Collection;

/**
 * Filter to select relevant questionnaire triggers.
 */
public class QuestionnaireTriggerFilter implements Serializable {

    private static final long serialVersionUID = 1547716668355788129L;

    private Collection<String> objectIds;
    private QuestionnaireTriggerType type;
    private Collection<QuestionnaireStatus> statuses;
    private String institutionId;
    private Collection<String> questionnaireIds;
    private byte[] pseudo;

    public QuestionnaireTriggerFilter() {

    }

    public QuestionnaireTriggerFilter(
            final QuestionnaireTriggerType aType,
            final Collection<String> aObjectIds
    ) {
        this.type = aType;
        this.objectIds = aObjectIds;
    }

    /**
     * Get the object IDs for which the triggers should be returned (optional).
     *
     * @return object IDs or {@code null}
     */
    public Collection<String> getObjectIds(
    ) {
        return this.objectIds;
    }

    /**
     * Set the object IDs for which the triggers should be returned (optional).
     *
     * @param aObjectIds object IDs or {@code null}
     */
    public void setObjectIds(
            final Collection<String> aObjectIds
    ) {
        this.objectIds = aObjectIds;
    }

    /**
     * Get the type of questionnaire triggers that should be returned (optional).
     *
     * @return type or {@code null}
     */
    public QuestionnaireTriggerType getType(
    ) {
        return this.type;
    }

    /**
     * Set the type of questionnaire triggers that should be returned (optional).
     *
     * @param aType type or {@code null}
     */
    public void setType(
            final QuestionnaireTriggerType aType
    ) {
        this.type = aType;
    }

    /**
     * Get the questionnaire statuses that the returned triggers should be related to (optional).
     *
     * @return set of statuses or {@code null}
     */
    public Collection<QuestionnaireStatus> getStatuses(
    ) {
        return this.statuses;
    }

    /**
     * Set the questionnaire statuses that the returned triggers should be related to (optional).
     *
     * @param aStatuses set of statuses or {@code null}
     */
    public void setStatuses(
            final Collection<QuestionnaireStatus> aStatuses
    ) {
        this.statuses = aStatuses;
    }

    /**
     * Get the institution in which the triggers must be defined (optional).
     *
     * @return institution id or {@code null}
     */
    public String getInstitutionId(
    ) {
        return this.institutionId;
    }

    /**
     * Set the institution in which the triggers must be defined (optional).
     *
     * @param anInstitutionId institution id or {@code null}
     */
    public void setInstitutionId(
            final String anInstitutionId
    ) {
        this.institutionId = anInstitutionId;
    }

    /**
     * Get the questionnaire IDs for which the relevant triggers should be returned (optional).
     *
     * @return set of questionnaire IDs or {@code null}
     */
    public Collection<String> getQuestionnaireIds(
    ) {
        return this.questionnaireIds;
    }

    /**
     * Set the questionnaire IDs for which the returned triggers should be valid (optional).
     *
     * @param aQuestionnaireIds set of questionnaire IDs or {@code null}
     */
    public void setQuestionnaireIds(
            final Collection<String> aQuestionnaireIds
    ) {
        this.questionnaireIds = aQuestionnaireIds;
    }

    public byte[] getPseudo() {
        return pseudo;
    }

    public void setPseudo(byte[] pseudo) {
        this.pseudo = pseudo;
    }
}
