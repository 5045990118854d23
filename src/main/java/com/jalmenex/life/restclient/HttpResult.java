package com.jalmenex.life.restclient;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Result of an HTTP request performed by a {@link HttpExecutor}. Must be closed after use.
 */
public interface HttpResult extends Closeable {

    /**
     * @return the HTTP status code of the response.
     */
    int getStatus(
    ) throws IOException;

    /**
     * @return the response body stream, or {@code null} if there is none.
     */
    @Nullable
    InputStream getContent(
    ) throws IOException;

    /**
     * @return the complete response body as a string, or {@code null} if there is none.
     */
    @Nullable
    String getContentAsString(
    ) throws IOException;

    /**
     * @return the declared length of the response body, or -1 if unknown.
     */
    long getContentLength(
    );

    /**
     * @param name name of the header
     * @return the value of the header, or {@code null} if not present.
     */
    @Nullable
    String getHeader(
            @Nonnull String name
    );

    /**
     * @return all response headers.
     */
    @Nonnull
    Map<String, List<String>> getHeaders(
    );
}
