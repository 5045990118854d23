package com.jalmenex.life.questionnaire.dto;

import java.io.Serializable;

/**
 * Serializable type whose only field is its serialization version, so instances carry no data.
 */
public class QuestionnaireVersion implements Serializable {

    private static final long serialVersionUID = -464166973190020407L;
}
