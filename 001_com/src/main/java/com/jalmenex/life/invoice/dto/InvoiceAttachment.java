package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Attachment of an invoice.
 */
public class InvoiceAttachment implements Serializable {

    private static final long serialVersionUID = 3491257844185692100L;
}
