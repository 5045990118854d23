package com.jalmenex.life.restclient;

/**
 * Mechanism to filter requests.
 */
public interface RequestFilter {

    /**
     * Preprocess a Request before sending it.
     *
     * @param request the Request object.
     */
    void filter(final Request request);
}
