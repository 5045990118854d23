package com.jalmenex.life.invoice.dto;

/**
 * Relationship of a participant to an insurance.
 */
public enum InsuranceRelationshipStatus {
    INSURED_PERSON
}
