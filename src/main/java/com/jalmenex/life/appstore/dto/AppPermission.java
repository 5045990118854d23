package com.jalmenex.life.appstore.dto;

import java.io.Serializable;

/**
 * Permission an app may ask for: a medical data type.
 */
public class AppPermission implements Serializable {

    private static final long serialVersionUID = 7133293965099793352L;

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
