package com.jalmenex.life.restclient;

/**
 * Per-thread flags that change how the {@link RestClient} performs its requests.
 */
public enum RequestFlag {

    /**
     * The server may reject a request with HTTP 503 when overloaded; the request is then retried
     * using the configured retry strategy.
     */
    ALLOW_HARD_BACKPRESSURE
}
