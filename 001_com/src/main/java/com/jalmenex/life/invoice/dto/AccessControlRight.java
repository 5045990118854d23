package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Right of a participant to access the invoice data of another participant.
 */
public class AccessControlRight implements Serializable {

    private static final long serialVersionUID = 5288627870069612726L;
}
