package com.jalmenex.life.questionnaire.api;

import java.io.Serializable;

public class QuestionnaireConditionFilter implements Serializable {

    private static final long serialVersionUID = -7604422257979770459L;
}
