package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Transition of an invoice from one status to another.
 */
public class StatusTransition implements Serializable {

    private static final long serialVersionUID = 6515569055963586684L;
}
