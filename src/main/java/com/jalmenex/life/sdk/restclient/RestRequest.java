package com.jalmenex.life.sdk.restclient;

import com.jalmenex.life.sdk.restclient.api.IRestRequest;
import com.jalmenex.life.sdk.restclient.api.RestException;
import com.jalmenex.life.tls.CompositeTrustManager;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The REST request builder object generated for a specific service method with all path and query parameters set.
 * This contains already the full target URI. The actual request is defined as soon as the HTTP method is determined
 */
public class RestRequest extends com.jalmenex.life.sdk.restclient.impl.RestRequest<RestRequest>
{
    private static final Logger log = LoggerFactory.getLogger(RestRequest.class);

    private final CompositeTrustManager trustManager;

    private String method;
    private byte[] body;

    /**
     * Create a new request builder with all construction parameters set.
     *
     * @param destinationUri
     */
    RestRequest(@Nonnull CompositeTrustManager trustManager, @Nonnull ObjectMapper objectMapper,
                                         @Nonnull URI destinationUri)
    {
        super(objectMapper, destinationUri);
        this.trustManager = trustManager;
    }

    /**
     * Extend the request with a payload and build the actual request that we can execute.
     *
     * @param method The http method to be set
     * @param body   Payload object, may be null
     * @param mimeType The mime tpe to use for serialization, or null for <i>Raw text</i>
     * @return The new request.
     * @throws RestException Serializing the payload failed
     */
    @Nonnull
    public RestRequest withBody(@Nonnull String method, @Nullable Object body, @Nullable String mimeType) throws RestException
    {
        setHttpMethod(method);
        try {
            this.body = serializeBody(body, mimeType);
            if (mimeType!=null) {
                headers.set("Content-Type", mimeType);
            }
            return this;
        } catch (IOException e) {
            throw new RestException(500, "Failed to serialize request body. " + e);
        }
    }

    /**
     * Set the http request method. Not required if {@link #withBody(String, Object, String)} was used.
     *
     * @param method Any HTTP method
     * @return This instance
     */
    @Nonnull
    public RestRequest setHttpMethod(@Nonnull String method) throws RestException
    {
        this.method = method;
        return this;
    }

    /**
     * Convert a payload to a byte array to be used as a message body.
     * If null is passed and the mime type is not JSON, this returns null as well.
     * @param body Object to convert
     * @return Serialized object byte array
     * @throws IOException Serialization failed
     */
    @Nullable
    protected byte[] serializeBody(@Nullable Object body, @Nullable String mimeType) throws IOException
    {
        if ("application/json".equals(mimeType)) {
            return objectMapper.writeValueAsBytes(body);
        }
        if (body == null) {
            return null;
        }
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Generates the configured java HTTP connection from this request.
     *
     * @return The new connection
     */
    @Nonnull
    public HttpURLConnection buildConnection() throws RestException
    {
        try {
            HttpURLConnection conn;
            conn = (HttpURLConnection) buildUri().toURL().openConnection();

            if (method==null) {
                throw new IllegalStateException("Request method not defined");
            }

            conn.setRequestMethod(method);

            if (trustManager != null) {
                trustManager.configureConnection(conn);
            }

            for (String field : headers.names()) {
                for (String value : headers.getAll(field)) {
                    conn.addRequestProperty(field, value);
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.getOutputStream().write(body);
            }
            return conn;
        } catch (Exception e) {
            log.error("Failed to build request", e);
            throw new RestException(500, "Failed to build request. " + e);
        }
    }

    @Nonnull
    @Override
    public RestRequest setMethod(@Nonnull String method, @Nullable Object body, @Nullable String mimeType) throws RestException {
        return withBody(method,body,mimeType);
    }

    @Nonnull
    @Override
    public RestRequest setMethod(@Nonnull String method) throws RestException {
        return setHttpMethod(method);
    }
}
