package com.jalmenex.life.common.dto;

import com.jalmenex.life.common.exceptions.BadArgumentException;

public enum DataCategory {

    // Identification data: Reference No.
    IDENTIFICATION_NUMBER("identificationNumber"),
    // Identification data: Name data
    NAME_INFORMATION("nameInformation"),
    // Communication data: Address data
    ADDRESS_DATA("addressData"),
    // Communication data: All contact data
    CONTACT_DATA("contactData"),
    // Master data: Date of birth
    DATES_OF_BIRTH("datesOfBirth"),
    // Master data: Gender data
    GENDER_DATA("genderData"),
    // Master data: Nationality
    NATIONALITY("nationality"),
    // Contract data
    CONTRACT_DATA("contractData"),
    // Insurant data
    INSURANT_DATA("insurantData"),
    // Health data
    HEALTH_DATA("healthData"),
    // Appointment data
    APPOINTMENT_DATA("appointmentData"),
    // Invoice data
    INVOICE_DATA("invoiceData"),
    // Submission data
    SUBMISSION_DATA("submissionData"),
    // Identification data: Ident data
    IDENT_DATA("identData"),
    // Payment data
    PAYMENT_DATA("paymentData"),
    // Credentials
    CREDENTIAL_DATA("credentialData"),
    // Temporal process-related data
    TEMPORAL_PROCESSUAL_DATA("temporalProcessualData"),
    //Permanent process-related data
    PERMANENT_PROCESSUAL_DATA("permanentProcessualData");

    private final String identifier;

    public String getIdentifier() {
        return identifier;
    }

    DataCategory(String identifier) {
        this.identifier = identifier;
    }

    public static DataCategory byIdentifier(String identifier) {
        for (DataCategory category : values()) {
            if (category.getIdentifier().equals(identifier)) {
                return category;
            }
        }
        throw new BadArgumentException("Could not found a DataCategory for identifier: " + identifier);
    }
}
