/*
 * Serializable holder of one status name String, null until set and stored as given. It defines no
 * equals, so instances compare by identity.
 */
package com.jalmenex.life.client.util.legacy;

import java.io.Serializable;

/**
 * Insurance status in the legacy payload representation.
 */
public class LegacyInsuranceStatus implements Serializable {

    private static final long serialVersionUID = -832725611990226227L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
