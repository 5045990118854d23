/*
 * Serializable accounting statement filter declaring no criteria fields, only a serialization
 * version.
 */
package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Filter for accounting statements.
 */
public class AccountingStatementFilter implements Serializable {

    private static final long serialVersionUID = 635900745250244604L;
}
