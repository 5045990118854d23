package com.jalmenex.life.questionnaire.dto;

import java.io.Serializable;

public class QuestionnaireAssignment implements Serializable {

    private static final long serialVersionUID = 3855326437606894563L;
}
