package com.jalmenex.life.restclient;

/**
 * HTTP methods used by the {@link RestClient}.
 */
public enum HttpMethod {
    GET,
    POST
}
