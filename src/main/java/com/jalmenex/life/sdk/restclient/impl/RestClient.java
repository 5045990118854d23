/*
 * Base for HTTP clients. It builds request URIs from a base URL, a path template and path
 * parameters, runs each request through a filter chain ordered by priority, and turns raw status,
 * bytes and headers into a typed response through ResponseParser. Subclasses supply the transport
 * by overriding execute or executeAsync, and send and sendAsync adapt the untyped IRestClient
 * interface onto them. One static ObjectMapper, configured once, is shared by every client and
 * every parser they create.
 */
package com.jalmenex.life.sdk.restclient.impl;

import com.jalmenex.life.sdk.restclient.api.IRestClient;
import com.jalmenex.life.sdk.restclient.api.IRestRequest;
import com.jalmenex.life.sdk.restclient.api.IRestResponse;
import com.jalmenex.life.sdk.restclient.api.RequestFilter;
import com.jalmenex.life.sdk.restclient.api.RestException;
import com.jalmenex.life.tls.CompositeTrustManager;
import com.jalmenex.life.tls.TrustStoreTrustManager;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class RestClient<REQUEST extends RestRequest<REQUEST>> implements IRestClient {
  protected static final CompositeTrustManager logger = new TrustStoreTrustManager();
  protected static final ObjectMapper mapper = createMapper();

  /**
   * Adds java.time support and lets unknown or ignored JSON properties pass without failing. Dates
   * and date map keys are written as ISO strings instead of numeric timestamps, and null fields
   * are left out of serialized bodies.
   */
  private static ObjectMapper createMapper() {
    var mapper = new ObjectMapper();
    mapper.registerModule(new JavaTimeModule());
    mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
    mapper.configure(SerializationFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS, false);
    mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    return mapper;
  }

  protected final String baseUrl;
  /**
   * Kept in descending priority order by addRequestFilter; applyFilters walks it front to back.
   */
  protected final List<RequestFilter<REQUEST>> filters = new ArrayList<>();

  protected RestClient(@Nonnull String baseUrl) {
    this.baseUrl = baseUrl;
  }

  /**
   * Keeps the filters ordered by descending priority; a new filter goes after those of equal priority.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void addRequestFilter(@Nonnull RequestFilter filter) {
    var priority = filter.getPriority();
    var index = 0;
    // Counts the leading filters whose priority is greater than or equal to the new one. With
    // priorities [10, 5, 5, 1], a new 5 gets index 3 and lands before the 1. The cast below is
    // unchecked, so the filter's request type is not checked here.
    for (var it = filters.iterator(); it.hasNext() && priority <= it.next().getPriority(); index++) {}
    filters.add(index, (RequestFilter<REQUEST>) filter);
  }

  @Nonnull
  protected REQUEST applyFilters(@Nonnull REQUEST request) throws RestException {
    REQUEST filteredRequest = request;
    // Each filter receives the previous filter's result, which may be a different instance. An
    // exception from any filter ends the chain and propagates.
    for (var filter : filters) {
      filteredRequest = filter.filter(filteredRequest);
    }
    return filteredRequest;
  }

  /**
   * Defaults to {@link #executeAsync}, which in turn defaults to this method, so one of the two must be overridden.
   */
  @Nonnull
  public <T> IRestResponse<T> execute(@Nonnull REQUEST request, @Nonnull TypeReference<T> type) throws RestException {
    try {
      // join wraps failures in CompletionException. Unwrapping runtime exceptions and
      // RestException lets callers see the original error, while any other cause is rethrown still
      // wrapped.
      return executeAsync(request, type).join();
    } catch (CompletionException ex) {
      if (ex.getCause() instanceof RuntimeException) {
        throw (RuntimeException) ex.getCause();
      }
      if (ex.getCause() instanceof RestException) {
        throw (RestException) ex.getCause();
      }
      throw ex;
    }
  }

  @Nonnull
  public <T> CompletableFuture<IRestResponse<T>> executeAsync(@Nonnull REQUEST request, @Nonnull TypeReference<T> type) {
    try {
      return CompletableFuture.completedFuture(execute(request, type));
    } catch (Exception e) {
      var completableFuture = new CompletableFuture<IRestResponse<T>>();
      completableFuture.completeExceptionally(e);
      return completableFuture;
    }
  }

  @Nonnull
  protected URI buildUri(@Nonnull String path, @Nullable Map<String, Object> pathParameters) {
    var url = new StringBuilder(baseUrl);
    if (url.charAt(url.length() - 1) != '/' && !path.startsWith("/")) {
      url.append("/");
    }
    url.append(path);
    if (pathParameters != null) {
      for (var entry : pathParameters.entrySet()) {
        var key = "{" + entry.getKey() + "}";
        var value = entry.getValue();
        // Only the first occurrence of "{key}" is replaced. A null value becomes an empty segment
        // and other values are URL-encoded, so "a b" becomes "a%20b". A key that is absent from
        // the path raises IllegalArgumentException.
        var start = url.indexOf(key);
        if (start >= 0) {
          url.replace(start, start + key.length(), (value != null ? urlEncode(value.toString()) : ""));
        } else {
          throw new IllegalArgumentException("Unknown path parameter \"" + entry.getKey() + "\"");
        }
      }
    }
    return URI.create(url.toString());
  }

  @Nonnull
  protected <T> RestResponse<T> readResponse(int statusCode, @Nonnull byte[] content, @Nonnull HttpHeaders headers,
                                             @Nonnull TypeReference<T> type) throws RestException {
    // Creates a new parser on every call, and it shares the static mapper.
    var parser = new ResponseParser(mapper);
    return parser.parseResponse(statusCode, content, headers, type);
  }

  @Nonnull
  static String urlEncode(@Nonnull String value) {
    try {
      // URLEncoder produces form encoding with "+" for spaces, and replacing "+" afterwards turns
      // those into "%20". A literal "+" in the input is unaffected, because it was already encoded
      // as "%2B".
      return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException("UTF-8 encoding not supported");
    }
  }

  @Nonnull
  @Override
  @SuppressWarnings("unchecked")
  public CompletableFuture sendAsync(@Nonnull IRestRequest request, @Nonnull TypeReference type) {
    // The request must be this client's REQUEST type, since the cast is unchecked.
    return executeAsync((REQUEST) request, type);
  }

  @Nonnull
  @Override
  @SuppressWarnings("unchecked")
  public IRestResponse send(@Nonnull IRestRequest request, @Nonnull TypeReference type) throws RestException {
    return execute((REQUEST) request, type);
  }
}
