package com.jalmenex.life.restclient;

/**
 * Strategy interface for supplying tokens for Authorization headers.
 */
public interface AuthProvider {

    /**
     * Return an authorization token for the request. Return the full string that should be placed in the
     * "Authorization" header.
     *
     * @return Token to include in header.
     */
    String getAuthorization(
    );
}
