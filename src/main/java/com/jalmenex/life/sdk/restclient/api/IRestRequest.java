package com.jalmenex.life.sdk.restclient.api;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface IRestRequest<T extends IRestRequest<T>> {

    /**
     * Adds header lines. The added header line is not replaced but added additionally if a header with the given name
     * already exists in the request.
     *
     * @param headerName:  The name of the header line
     * @param headerValue: The value of the header line
     * @return The added request (for chaining calls)
     * @throws RestException
     */
    @Nonnull
    T addHeader(@Nonnull String headerName, @Nullable String headerValue) throws RestException;

    /**
     * Set a header line. The header line is replaced if the request already contains a header with the given name.
     *
     * @param headerName : The name of the header line
     * @param headerValue: The value of the header line
     * @return The modified request (for chaining calls)
     * @throws RestException
     */
    @Nonnull
    T setHeader(@Nonnull String headerName, @Nullable String headerValue) throws RestException;

    /**
     * Get a list of header values for a header.
     *
     * @param headerName: The name of the header
     * @return The values for the given header name. {@code null} or empty list if header does not exist.
     */
    @Nullable
    List<String> getHeaderValues(@Nonnull String headerName);

    /**
     * Set a query parameter for the upcoming request. If the query parameter was set previously in a call to @{setQueryParameter} the old value is replaced.
     *
     * @param parameterName : The name of the query parameter to set (e.g. "lang")
     * @param parameterValue: The value of the query parameter to set (e.g. "en")
     * @return This request for chaining additional calls
     * @throws RestException
     */
    @Nonnull
    T setQueryParameter(@Nonnull String parameterName, @Nullable Object parameterValue) throws RestException;

    /**
     * Get the query parameter with the supplied name on the upcoming request.
     *
     * @param name : The name of the query parameter to read (e.g. "lang")
     * @return The value of the query parameter on this request
     */
    @Nullable
    Object getQueryParameter(@Nonnull String name);

    /**
     * Set the method on the upcoming request.
     *
     * @param method: The method to set (e.g. "GET")
     * @throws RestException
     */
    @Nonnull
    T setMethod(@Nonnull String method) throws RestException;

    /**
     * Set the method and body on the upcoming request.
     *
     * @param method:      The method to set (e.g. "POST")
     * @param body:        The body to set
     * @param contentType: The content mimetype of the body
     * @throws RestException
     */
    @Nonnull
    T setMethod(@Nonnull String method, @Nullable Object body, @Nullable String contentType) throws RestException;

}
