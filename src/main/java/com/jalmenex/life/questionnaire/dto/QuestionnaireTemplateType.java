/*
 * Lists the questionnaire template kinds, each with a fixed integer code from 0 to 4 that getCode
 * returns.
 */
package com.jalmenex.life.questionnaire.dto;

public enum QuestionnaireTemplateType {
    DEFAULT_TEMPLATE(0),
    QUESTIONNAIRE_EDITOR_SYSTEM_TEMPLATE(1),
    QUESTIONNAIRE_EDITOR_PRACTICE_TEMPLATE(2),
    UPFRONT_DOCUMENTS_TEMPLATE(3),
    MODEL_TEMPLATE(4);

    private final int code;

    QuestionnaireTemplateType(
            final int aCode
    ) {
        this.code = aCode;
    }

    public int getCode(
    ) {
        return this.code;
    }
}
