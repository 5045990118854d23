/*
 * Serializable pair of a display name and an address, set through the two-argument constructor or
 * the setters; neither path validates the address.
 */
package com.jalmenex.life.communication.dto;

import java.io.Serializable;

/**
 * Email address with the name of its owner.
 */
public class EmailAddress implements Serializable {

    private static final long serialVersionUID = -583836991256838251L;

    private String name;
    private String address;

    /**
     * The no-argument constructor leaves both fields null until the setters run.
     */
    public EmailAddress() {}

    /**
     * Either argument may be null; both are stored as given.
     */
    public EmailAddress(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
