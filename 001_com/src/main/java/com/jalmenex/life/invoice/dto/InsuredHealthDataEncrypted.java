package com.jalmenex.life.invoice.dto;

/**
 * Encrypted health data of an insured person.
 */
public class InsuredHealthDataEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = 4082086918708190731L;
}
