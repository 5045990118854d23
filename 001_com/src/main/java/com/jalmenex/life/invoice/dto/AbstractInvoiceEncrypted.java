package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Base of the invoice module's data transfer objects whose payload is encrypted with a key that is itself encrypted for the creator, the owner and the current user.
 */
public abstract class AbstractInvoiceEncrypted implements Serializable {

    private static final long serialVersionUID = -4284083992425928484L;
}
