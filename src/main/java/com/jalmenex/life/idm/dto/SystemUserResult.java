/*
 * Serializable result carrying a single user id string; the setter stores any value, including
 * null, without validation.
 */
package com.jalmenex.life.idm.dto;

import java.io.Serializable;

public class SystemUserResult implements Serializable {

    private static final long serialVersionUID = -2490380202650833457L;

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
