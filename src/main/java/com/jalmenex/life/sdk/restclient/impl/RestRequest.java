/*
 * Holds the target URI, headers and query parameters of an outgoing request, and turns them into
 * the final URI. The self-referencing type parameter T lets subclasses chain appendHeader,
 * putHeader and putQueryParameter while keeping their own type, and the IRestRequest methods
 * forward to these. Query parameters collect in a map until buildUri is called, which writes them
 * into the query string after any query already in the URI.
 */
package com.jalmenex.life.sdk.restclient.impl;

import com.jalmenex.life.sdk.restclient.api.IRestRequest;
import com.jalmenex.life.sdk.restclient.api.RestException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class RestRequest<T extends RestRequest<T>> implements IRestRequest<T> {
  private final URI uri;
  private final Map<String, Object> queryParameters = new HashMap<>();
  protected final HttpHeaders headers = new HttpHeaders(null, true);

  protected final ObjectMapper objectMapper;

  protected RestRequest(@Nonnull ObjectMapper objectMapper, @Nonnull URI uri) {
    this.objectMapper = objectMapper;
    this.uri = uri;
  }

  /**
   * Appends the query parameters to the request URI, keeping an existing query and fragment.
   */
  @Nonnull
  protected URI buildUri() {
    var uri = this.uri;
    if (!queryParameters.isEmpty()) {
      var uriString = uri.toString();
      var fragment = uri.getRawFragment();
      if (fragment != null) {
        uriString = uriString.substring(0, uriString.length() - 1 - fragment.length());
      }
      uriString = buildQueryString(uriString, uri.getQuery() != null);
      if (fragment != null) {
        uriString += "#" + fragment;
      }
      uri = URI.create(uriString);
    }
    return uri;
  }

  @Nonnull
  @SuppressWarnings("unchecked")
  public T appendHeader(@Nonnull String header, @Nullable String value) throws RestException {
    headers.add(header, value);
    return (T) this;
  }

  @Nonnull
  @SuppressWarnings("unchecked")
  public T putHeader(@Nonnull String header, @Nullable String value) throws RestException {
    headers.set(header, value);
    return (T) this;
  }

  @Nullable
  @Override
  public List<String> getHeaderValues(@Nonnull String header) {
    return headers.getAll(header);
  }

  @Nonnull
  @SuppressWarnings("unchecked")
  public T putQueryParameter(@Nonnull String key, @Nullable Object value) throws RestException {
    // A null value removes the key, and a non-null value replaces any earlier value for it. A
    // repeated parameter must therefore be passed as one Collection or array.
    if (value != null) {
      queryParameters.put(key, value);
    } else {
      queryParameters.remove(key);
    }
    return (T) this;
  }

  @Nullable
  @Override
  public Object getQueryParameter(@Nonnull String key) {
    return queryParameters.get(key);
  }

  @Nonnull
  protected String encode(@Nonnull String value) {
    return RestClient.urlEncode(value);
  }

  @Nonnull
  private String buildQueryString(@Nullable String initialQueryString, boolean appendToExistingQuery) {
    StringBuilder queryString = new StringBuilder(initialQueryString != null ? initialQueryString : "");
    var queryExists = appendToExistingQuery;
    // Iteration follows HashMap order, so parameters are not written in insertion order.
    // Collections and arrays expand into one pair per element, so ids=[1,2] gives "?ids=1&ids=2".
    for (Map.Entry<String, Object> entry : queryParameters.entrySet()) {
      if (entry.getValue() instanceof Collection<?>) {
        for (var val : (Collection<?>) entry.getValue()) {
          queryExists = appendQueryParameter(queryString, entry.getKey(), val != null ? val.toString() : null, queryExists);
        }
      } else if (entry.getValue() instanceof Object[]) {
        for (var val : (Object[]) entry.getValue()) {
          queryExists = appendQueryParameter(queryString, entry.getKey(), val != null ? val.toString() : null, queryExists);
        }
      } else if (entry.getValue() != null) {
        queryExists = appendQueryParameter(queryString, entry.getKey(), entry.getValue().toString(), queryExists);
      }
    }
    return queryString.toString();
  }

  /**
   * Writes one encoded pair, prefixed with "?" for the first pair and "&" afterwards. It returns
   * true so that every following pair uses "&".
   */
  private boolean appendQueryParameter(StringBuilder writer, String key, String value, boolean queryExists) {
    if (value == null) {
      return queryExists;
    }
    writer.append(queryExists ? "&" : "?");
    writer.append(encode(key));
    writer.append("=");
    writer.append(encode(value));
    return true;
  }

  @Nonnull
  @Override
  public T setQueryParameter(@Nonnull String name, @Nullable Object value) throws RestException {
    // The IRestRequest variants forward to the fluent methods, which return this same instance
    // typed as T.
    return putQueryParameter(name, value);
  }

  @Nonnull
  @Override
  public T setHeader(@Nonnull String name, @Nullable String value) throws RestException {
    return putHeader(name, value);
  }

  @Nonnull
  @Override
  public T addHeader(@Nonnull String name, @Nullable String value) throws RestException {
    return appendHeader(name, value);
  }
}
