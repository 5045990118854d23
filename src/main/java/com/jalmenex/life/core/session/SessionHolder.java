/*
 * Holds one mutable LoginState, starting from a fresh instance so getSession returns a non-null
 * state until setSession replaces it.
 */
package com.jalmenex.life.core.session;

import com.jalmenex.life.client.util.LoginState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionHolder {
    private static final Logger LOGGER = LoggerFactory.getLogger(SessionHolder.class);

    private LoginState session = new LoginState();

    public LoginState getSession() {
        return session;
    }

    public void setSession(final LoginState session) {
        this.session = session;
    }
}
