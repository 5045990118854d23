package com.jalmenex.life.restclient;

/**
 * HTTP session of a {@link RestClient}: the session id sent in the CGM-Identity header.
 * May be shared between clients.
 */
public class ClientSession {

    private volatile String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
