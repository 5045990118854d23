/*
 * Serializable holder of a single country name String, null until set. It defines no equals, so
 * instances compare by identity.
 */
package com.jalmenex.life.client.util.legacy;

import java.io.Serializable;

/**
 * Country in the legacy payload representation.
 */
public class LegacyCountry implements Serializable {

    private static final long serialVersionUID = 33619118288436292L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
