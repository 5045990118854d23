/*
 * Encrypted retention record with only the inherited ids, keys and payload.
 */
package com.jalmenex.life.invoice.dto;

/**
 * Encrypted retention.
 */
public class RetentionEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = 316127985088396759L;
}
