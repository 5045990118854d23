package com.jalmenex.life.communication.dto;

import java.io.Serializable;
import java.util.Collection;

/**
 * Messaging template chosen by the server for a message: its token and the fillers it needs.
 */
public class Template implements Serializable {

    private static final long serialVersionUID = -159908233218734866L;

    private String token;
    private Collection<String> filler;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Collection<String> getFiller() {
        return filler;
    }

    public void setFiller(Collection<String> filler) {
        this.filler = filler;
    }
}
