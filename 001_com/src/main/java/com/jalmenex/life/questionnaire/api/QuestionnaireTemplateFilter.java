package com.jalmenex.life.questionnaire.api;

import java.io.Serializable;

public class QuestionnaireTemplateFilter implements Serializable {

    private static final long serialVersionUID = 9204342060358244301L;
}
