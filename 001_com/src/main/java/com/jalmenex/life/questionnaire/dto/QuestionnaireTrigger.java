package com.jalmenex.life.questionnaire.dto;

import java.io.Serializable;

public class QuestionnaireTrigger implements Serializable {

    private static final long serialVersionUID = 14056497863393151L;
}
