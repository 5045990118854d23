package com.jalmenex.life.invoice.dto;

/**
 * Status of the identification data of an insured person.
 */
public enum IdentificationDataStatus {
}
