package com.jalmenex.life.questionnaire.dto;

import java.io.Serializable;

/**
 * Serializable type whose only field is its serialization version, so instances carry no data.
 */
public class QuestionnaireImage implements Serializable {

    private static final long serialVersionUID = -5185837607212583074L;
}
