/*
 * Serializable link from a trigger, and the id of the object it concerns, to the encrypted
 * questionnaires assigned through it. The class only carries the three values, and each one is
 * independently settable and nullable.
 */
package com.jalmenex.life.questionnaire.dto;

import java.io.Serializable;
import java.util.Collection;

public class QuestionnaireAssignment implements Serializable {

    private static final long serialVersionUID = 3855326437606894563L;

    private QuestionnaireTrigger trigger;
    private String objectId;
    /**
     * Holds encrypted questionnaire payloads, not decrypted ones, stored as the caller's
     * collection reference.
     */
    private Collection<QuestionnaireEncrypted> questionnaires;

    public QuestionnaireTrigger getTrigger() {
        return trigger;
    }

    public void setTrigger(QuestionnaireTrigger trigger) {
        this.trigger = trigger;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Collection<QuestionnaireEncrypted> getQuestionnaires() {
        return questionnaires;
    }

    public void setQuestionnaires(Collection<QuestionnaireEncrypted> questionnaires) {
        this.questionnaires = questionnaires;
    }
}
