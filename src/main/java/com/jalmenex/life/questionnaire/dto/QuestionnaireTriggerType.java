package com.jalmenex.life.questionnaire.dto;

/**
 * Type of the object a questionnaire trigger refers to.
 */
public enum QuestionnaireTriggerType {
    APPOINTMENT
}
