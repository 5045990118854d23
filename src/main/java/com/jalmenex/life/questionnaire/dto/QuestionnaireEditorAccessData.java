package com.jalmenex.life.questionnaire.dto;

import java.io.Serializable;

/**
 * Serializable type whose only field is its serialization version, so instances carry no data.
 */
public class QuestionnaireEditorAccessData implements Serializable {

    private static final long serialVersionUID = -3928332716532585402L;
}
