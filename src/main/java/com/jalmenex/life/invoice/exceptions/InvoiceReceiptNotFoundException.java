/*
 * Not-found exception for invoice receipts; its single constructor forwards the text to
 * ElementNotFoundException.
 */
package com.jalmenex.life.invoice.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class InvoiceReceiptNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 7478749011423843451L;

    public InvoiceReceiptNotFoundException(String s) {
        super(s);
    }
}
