package com.jalmenex.life.invoice.dto;

public enum InvoiceReceiveBanType {
    /**
     * User means: Tenant which are invoice recipients
     */
    USER,

    /**
     * Tenant means: The tenants whose invoices are received by the user
     */
    TENANT
}
