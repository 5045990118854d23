package com.jalmenex.life.invoice.dto;

/**
 * Encrypted premium refund.
 */
public class PremiumRefundEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = 332596919391372366L;
}
