/*
 * Kinds of event that a ClickdocEvent can record in its type field.
 */
package com.jalmenex.life.clickdoceventing.dto;

public enum ClickdocEventType {
    ELVI_ACCOUNT_CHANGED_EVENT,
    STRIPE_PAYMENT_EVENT,
    QUESTIONNAIRE_EVENT
}
