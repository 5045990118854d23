package com.jalmenex.life.contract.dto;

/**
 * Corresponds to SAM ContractEnrollmentPerPatient.
 */
public class EnrollPatient extends RegisterPatient {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 1L;
}
