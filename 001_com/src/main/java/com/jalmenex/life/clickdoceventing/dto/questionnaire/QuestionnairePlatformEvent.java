package com.jalmenex.life.clickdoceventing.dto.questionnaire;

import java.io.Serializable;

public class QuestionnairePlatformEvent implements Serializable {

    private static final long serialVersionUID = 3148987429334877294L;
}
