/*
 * Holds one string identifier, read and written through plain accessors, and null until set.
 */
package com.jalmenex.life.contract.dto;

import java.io.Serializable;

/**
 * Service a contract is about.
 */
public class Service implements Serializable {

    private static final long serialVersionUID = -5327990365369927466L;

    private String identifier;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
