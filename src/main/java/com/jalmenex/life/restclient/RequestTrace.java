package com.jalmenex.life.restclient;

import java.util.List;
import java.util.Map;

/**
 * Trace of a single HTTP request performed by the {@link RestClient}, recorded when request tracing is enabled.
 */
public class RequestTrace {

    private final HttpMethod method;
    private final String url;
    private final int status;
    private final Map<String, List<String>> headers;

    public RequestTrace(HttpMethod method, String url, int status, Map<String, List<String>> headers) {
        this.method = method;
        this.url = url;
        this.status = status;
        this.headers = headers;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
