/*
 * Encrypted insured-person record adding nothing to the inherited key and payload fields.
 */
package com.jalmenex.life.invoice.dto;

/**
 * Encrypted insured person.
 */
public class InsuredPersonEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = -2289314532845543967L;
}
