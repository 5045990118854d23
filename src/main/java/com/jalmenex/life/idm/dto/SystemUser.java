/*
 * Serializable holder of a single username string, read and written through a plain getter and
 * setter with no checks.
 */
package com.jalmenex.life.idm.dto;

import java.io.Serializable;

public class SystemUser implements Serializable {

    private static final long serialVersionUID = 3303289439038337884L;

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
