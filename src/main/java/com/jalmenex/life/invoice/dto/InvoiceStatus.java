package com.jalmenex.life.invoice.dto;

/**
 * Status of an invoice.
 */
public enum InvoiceStatus {
}
