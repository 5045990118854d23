/*
 * Not-found exception for invoices; its single constructor forwards the text to
 * ElementNotFoundException.
 */
package com.jalmenex.life.invoice.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class InvoiceNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = -7885968200819315912L;

    public InvoiceNotFoundException(String s) {
        super(s);
    }

}
