package com.jalmenex.life.sdk.restclient;

import com.jalmenex.life.sdk.restclient.api.IRestRequest;
import com.jalmenex.life.sdk.restclient.api.IRestResponse;
import com.jalmenex.life.sdk.restclient.api.RestException;
import com.jalmenex.life.sdk.restclient.impl.HttpHeaders;
import com.jalmenex.life.sdk.restclient.impl.RestClient;
import com.jalmenex.life.tls.CompositeTrustManager;
import com.jalmenex.life.tls.TrustAllTrustManager;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Just a basic REST client implementation for the API.
 */
public class DefaultRestClient extends RestClient<RestRequest>
{

    private CompositeTrustManager trustManager = logger;

    public DefaultRestClient(String baseUrl)
    {
        super(baseUrl);
    }

    /**
     * Initializes a trust manager that code should ignore bad SSL certificates or not.
     *
     * @param ignoreTlsErrors Determines if the trust manager should ignore a bad cert vs. throwing an exception.
     */
    @Override
    public void setIgnoreTlsErrors(boolean ignoreTlsErrors)
    {
        if (ignoreTlsErrors) {
            trustManager = new TrustAllTrustManager();
        } else {
            trustManager = logger;
        }
    }

    /**
     * Create the REST request for the specified endpoint and parameters.
     *
     * @param endpoint The request endpoint specification
     * @param params   Path parameters to be set in an endpoint pattern
     * @return Initialized request instance
     */
    @Nonnull
    public RestRequest newRequest(@Nonnull String endpoint, @Nullable Map<String, Object> params) throws RestException
    {

        return new RestRequest(trustManager, mapper, buildUri(endpoint, params));
    }

    /**
     * Execute the request and process the response body.
     *
     * @param req           The request to be executed
     * @param typeReference Class specifier of the response body
     * @param <T>           Type of the response body
     * @return Interface to the response content
     * @throws RestException Preparing the request or processing the response failed
     */
    @Nonnull
    public  <T> IRestResponse<T> execute(@Nonnull RestRequest req, @Nonnull TypeReference<T> typeReference)
            throws RestException
    {
        req = applyFilters(req);

        HttpURLConnection conn = req.buildConnection();
        try {
            /*
             * Reception strategy
             *  1. If the REST response declares a size, read this many bytes
             *  2. If the size is unknown (declared <0), read until the end of the stream
             */

            final int status = conn.getResponseCode();

            HttpHeaders h = new HttpHeaders(conn.getHeaderFields(), false);

            // the raw bytes as received from the http stream
            final byte[] buffer;

            final int declaredLength = conn.getContentLength();
            if (declaredLength >= 0) {
                byte[] chunk = new byte[4096];
                ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(declaredLength, chunk.length));
                try (InputStream is = selectStream(conn, status)) {
                    int offset = 0;
                    while (offset < declaredLength) {
                        int count = is.read(chunk, 0, Math.min(chunk.length, declaredLength - offset));
                        if (count < 0) {
                            throw new RestException(500, "Unexpected end of response data");
                        }
                        received.write(chunk, 0, count);
                        offset += count;
                    }
                }
                buffer = received.toByteArray();
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream(Math.max(conn.getContentLength(), 100));
                int offset;
                byte[] tmp = new byte[4096];
                try (InputStream is = selectStream(conn, status)) {
                    while ((offset = is.read(tmp)) >= 0) {
                        baos.write(tmp, 0, offset);
                    }
                    baos.close();
                    buffer = baos.toByteArray();
                }
            }

            return readResponse(status, buffer, h, typeReference);
        } catch (IOException e) {
            throw new RestException(500, "Failed to process response. " + e);
        }
    }

    /**
     * Select the HTTP response stream depending on the status indicator.
     *
     * @param conn   Source HTTP connection
     * @param status http Status
     * @return Response data stream
     * @throws IOException Stream not accessible
     */
    @Nonnull
    private InputStream selectStream(@Nonnull HttpURLConnection conn, int status)
            throws IOException
    {
        if (status >= 200 && status < 300) {
            return conn.getInputStream();
        }
        InputStream err = conn.getErrorStream();
        return err != null ? err : new ByteArrayInputStream(new byte[0]);
    }



    @Nonnull
    @Override
    public IRestResponse send(@Nonnull IRestRequest req, @Nonnull TypeReference typeReference) throws RestException {
        return execute ((RestRequest) req , typeReference);
    }

    @Nonnull
    @Override
    public IRestRequest createRequest(@Nonnull String endpoint, @Nullable Map params) throws RestException {
        return newRequest(endpoint,params);
    }
}
