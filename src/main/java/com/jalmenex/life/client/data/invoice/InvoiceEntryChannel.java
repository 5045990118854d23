package com.jalmenex.life.client.data.invoice;

/**
 * Channel an invoice entered the system by.
 */
public enum InvoiceEntryChannel {
}
