package com.jalmenex.life.questionnaire.dto;

import java.io.Serializable;

public class QuestionnaireResponse implements Serializable {

    private static final long serialVersionUID = -2670196094492112555L;
}
