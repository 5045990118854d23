package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Right to insert invoice data for a recipient.
 */
public class InsertRight implements Serializable {

    private static final long serialVersionUID = 8148133625345632090L;
}
