package com.jalmenex.life.sdk.restclient.api;

import lombok.NonNull;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface IRestClient<REQUEST extends IRestRequest<REQUEST>> {
    /**
     * @param ignore: {@code true}, if completely insecure, {@code false} if secure (do not ignore TLS errors)
     */
    void setIgnoreTlsErrors(boolean ignore);

    /**
     * Adds a request filter to this rest client
     *
     * @param filter: The filter to be added
     */
    void addRequestFilter(@Nonnull RequestFilter<REQUEST> filter);

    /**
     * Creates a new rest request
     *
     * @param urlPattern:  The pattern of the URL to be called
     * @param parameters : Values for placeholders in the URL pattern
     * @return The rest request
     * @throws RestException
     */
    @Nonnull
    REQUEST createRequest(@Nonnull String urlPattern, @Nullable Map<String, Object> parameters) throws RestException;

    /**
     * Sends a request to the server (synchronously )blocking: wait until a result is shown)
     *
     * @param request:      The request to be sent
     * @param responseType: The body type of the response
     * @return The response from the server
     * @throws RestException
     */
    @Nonnull
    <T> IRestResponse<T> send(@Nonnull REQUEST request, @Nonnull TypeReference<T> responseType) throws RestException;

    /**
     * Sends a request to the server (asynchronously, the result is shown later when it is internally shown)
     *
     * @param request:      The request to be sent
     * @param responseType: The body type of the response
     * @return The response from the server
     */
    @Nonnull
    <T> CompletableFuture<@NonNull IRestResponse<T>> sendAsync(@Nonnull REQUEST request, @Nonnull TypeReference<T> responseType);
}
