package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Ident hashes changed since a point in time.
 */
public class IdentHashesDeltaResult implements Serializable {

    private static final long serialVersionUID = 1617089378362703958L;
}
