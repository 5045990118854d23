package com.jalmenex.life.invoice.dto;

/**
 * Encrypted insurance policy.
 */
public class PolicyEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = 2329351277547289355L;
}
