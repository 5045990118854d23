/*
 * Serializable holder pairing a questionnaire template id with its conditional offers; its fields
 * carry Bean Validation constraints that take effect only when a validator checks the object.
 */
package com.jalmenex.life.news.dto;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class ScoredQuestionnaire implements Serializable {
    private static final long serialVersionUID = 5380156064894569533L;

    @NotNull
    private String questionnaireTemplateId;

    @NotNull
    @Size(min = 1)
    @Valid
    private List<ConditionalOffer> conditionalOffers;

    public String getQuestionnaireTemplateId() { return questionnaireTemplateId; }

    public void setQuestionnaireTemplateId(String questionnaireTemplateId) {
        this.questionnaireTemplateId = questionnaireTemplateId;
    }

    public List<ConditionalOffer> getConditionalOffers() { return conditionalOffers; }

    public void setConditionalOffers(List<ConditionalOffer> conditionalOffers) {
        this.conditionalOffers = conditionalOffers;
    }
}
