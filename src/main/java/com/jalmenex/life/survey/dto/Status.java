/*
 * Lists the two outcomes a survey record can hold: accepted or declined.
 */
package com.jalmenex.life.survey.dto;

public enum Status {
    ACCEPTED, DECLINED;
}
