package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Ban of a participant from receiving invoices.
 */
public class InvoiceReceiveBan implements Serializable {

    private static final long serialVersionUID = 5202216503106599753L;
}
