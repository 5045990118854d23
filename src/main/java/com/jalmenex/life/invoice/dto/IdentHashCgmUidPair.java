package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Pair of an ident hash and the cgmUid it belongs to.
 */
public class IdentHashCgmUidPair implements Serializable {

    private static final long serialVersionUID = -3684126829968124957L;
}
