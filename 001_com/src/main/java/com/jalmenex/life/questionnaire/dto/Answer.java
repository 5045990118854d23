package com.jalmenex.life.questionnaire.dto;

import java.io.Serializable;

public class Answer implements Serializable {

    private static final long serialVersionUID = -8375349642364586008L;
}
