/*
 * Serializable pair of an access code and a redirect URL, both plain strings that the class stores
 * without checking their format.
 */
package com.jalmenex.life.teleconsultation.dto;

import java.io.Serializable;

public class ElViAccessCode implements Serializable {

    private static final long serialVersionUID = 2657419348211407653L;

    private String code;
    private String redirectUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
