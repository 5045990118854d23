/*
 * Serializable class with no fields, so every instance carries no state.
 */
package com.jalmenex.life.client.data.invoice;

import java.io.Serializable;

public class PrivateInvoiceData implements Serializable {

    private static final long serialVersionUID = 1718629832905388619L;

}
