/*
 * Carries only a string identifier as a mutable property; the identifier is null until set and is
 * not validated.
 */
package com.jalmenex.life.contract.dto;

import java.io.Serializable;

/**
 * Client (software) acting for a participant.
 */
public class Client implements Serializable {

    private static final long serialVersionUID = 6315480954867720524L;

    private String identifier;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
