package com.jalmenex.life.restclient;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Interface for performing HTTP requests. Resources are released in {@link #shutdown()}.
 */
public interface HttpExecutor {

    /**
     * Default connection timeout in milliseconds.
     */
    int DEFAULT_CONNECTION_TIMEOUT = 60000;

    /**
     * Timeout for establishing new connections.
     *
     * @param aMilliseconds Milliseconds until connection times out.
     */
    void setConnectionTimeout(
            int aMilliseconds
    );

    /**
     * If this HttpExecutor supports concurrent requests.
     *
     * @return {@code true} if the implementation can run requests concurrently, or {@code false} otherwise.
     */
    boolean supportsConcurrentRequests(
    );

    /**
     * @return Implementation and version information as a friendly string.
     */
    String getVersion(
    );

    /**
     * Pin a single certificate for a host. Same as
     * {@link #pinCertificate(java.lang.String, java.util.Collection)} with a collection of 1.
     *
     * @param aHost        Host for which the certificate should be pinned.
     * @param aCertificate Certificate (in encoded form) to trust.
     */
    void pinCertificate(
            @Nonnull String aHost,
            @Nonnull byte[] aCertificate
    );

    /**
     * Pin certificates for a host, so that connections to that host are trusted if the received certificate matches
     * one of them.
     *
     * @param aHost         Host for which the certificates should be pinned.
     * @param aCertificates One or more certificates (in encoded form) to be trusted.
     */
    void pinCertificate(
            @Nonnull String aHost,
            @Nonnull Collection<byte[]> aCertificates
    );

    /**
     * Configure an authorization token to be included in requests as an "Authorization" header.
     *
     * @param aServer Server to configure Authorization token for.
     * @param aToken  If <tt>null</tt> or an empty string, any previously configured token is cleared.
     */
    void setAuthorization(
            String aServer,
            String aToken
    );

    /**
     * Configure a provider of authorization tokens to be included in requests as an "Authorization" header.
     *
     * @param aServer Server to configure Authorization token for.
     * @param aToken  If <tt>null</tt>, any previously configured provider is cleared.
     */
    void setAuthorization(
            String aServer,
            AuthProvider aToken
    );

    /**
     * Performs a GET request to the specified URL.
     *
     * @param aUrl     URL to retrieve content from
     * @param aHeaders additional headers or <tt>null</tt> if none are required
     *
     * @return The result of the GET request.
     *
     * @throws IOException if the URL cannot be loaded.
     */
    @Nonnull
    HttpResult get(
            @Nonnull String aUrl,
            @Nullable Map<String, String> aHeaders
    ) throws IOException;

    /**
     * Performs a POST request to the specified URL.
     *
     * @param aUrl         URL to post to
     * @param aContent     contents for the post, if any
     * @param aContentType content type, if any
     * @param aHeaders     additional headers or <tt>null</tt> if none are required
     *
     * @return The result of the POST request.
     *
     * @throws IOException if the URL cannot be loaded.
     */
    @Nonnull
    HttpResult post(
            @Nonnull String aUrl,
            @Nullable byte[] aContent,
            @Nullable String aContentType,
            @Nullable Map<String, String> aHeaders
    ) throws IOException;

    /**
     * Tear down any resources managed by this instance
     */
    void shutdown(
    );

    /**
     * Create an independent copy of this executor.
     *
     * @return Copy of this executor.
     */
    HttpExecutor copy(
    );
}
