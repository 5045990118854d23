/*
 * Lists the interfaces claims and bills can go to, NONE meaning none.
 */
package com.jalmenex.life.insurance.dto;

/**
 * This tells for application to which interface the claim or bills should be submitted.
 * 
 */
public enum SubmissionChannel {
    NONE, MAIL, BEIHILFEPORTAL
}
