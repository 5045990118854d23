package com.jalmenex.life.questionnaire.dto;

import java.io.Serializable;

public class QuestionnaireTemplate implements Serializable {

    private static final long serialVersionUID = -7895411757504024674L;
}
