/*
 * Turns a raw HTTP status, body bytes and headers into a RestResponse. The Content-Type header
 * decides how the body is read: JSON goes through the supplied Jackson mapper, text is decoded
 * with the declared charset, and error statuses produce a ProblemDetails attached to the response.
 * Body parse failures surface as RestException.
 */
package com.jalmenex.life.sdk.restclient.impl;

import com.jalmenex.life.problem.ProblemDetails;
import com.jalmenex.life.sdk.restclient.api.RestException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ResponseParser {
  private final ObjectMapper mapper;

  public ResponseParser(ObjectMapper mapper) {
    this.mapper = mapper;
  }

  @Nonnull
  public <T> RestResponse<T> parseResponse(int statusCode, @Nonnull byte[] content, @Nonnull HttpHeaders headers,
                                           @Nonnull TypeReference<T> type) throws RestException {
    var contentTypeParts = headers.getFirst("Content-Type");
    // Splits on ";" plus optional whitespace, so "application/json; charset=ISO-8859-1" gives
    // media type "application/json" and charset ISO-8859-1. Only the second segment is checked for
    // a charset, and otherwise UTF-8 is used. A missing header yields an empty media type, and an
    // unknown charset name makes Charset.forName throw.
    var parts = contentTypeParts != null ? contentTypeParts.split(";\\s*") : new String[]{""};
    var contentType = parts[0].trim();
    var charset = StandardCharsets.UTF_8;
    if (parts.length > 1 && parts[1].toLowerCase().startsWith("charset=")) {
      charset = Charset.forName(parts[1].substring("charset=".length()).trim());
    }
    return buildResponse(statusCode, content, contentType, charset, headers, type);
  }


  @SuppressWarnings("unchecked")
  @Nonnull
  private <T> RestResponse<T> buildResponse(int statusCode, @Nonnull byte[] content, @Nullable String contentType,
                                            @Nonnull Charset charset,
                                            @Nonnull HttpHeaders headers, @Nonnull TypeReference<T> type) throws RestException {
    if (statusCode >= 200 && statusCode < 300) {
      var body = (T) null;
      // Void result types and 204 responses skip reading, so the body stays null.
      if (type.getType() != Void.class && statusCode != 204) {
        // Media types are matched exactly apart from case, so a type such as
        // "application/vnd.x+json" falls to the last branch and throws.
        if ("application/json".equalsIgnoreCase(contentType)) {
          body = readBody(content, type);
        } else if (contentType == null || contentType.isEmpty() || contentType.toLowerCase().startsWith("text/")) {
          if (type.getType() == String.class) {
            body = (T) new String(content, charset);
          } else {
            throw new IllegalStateException("Unsupported content type " + contentType + " for expected result type " + type);
          }
        } else {
          throw new IllegalStateException("Unsupported content type " + contentType + " for expected result type " + type);
        }
      }
      return new RestResponse<>(statusCode, headers, body, null);
    } else if (statusCode >= 400 && statusCode < 600) {
      var problem = new ProblemDetails();
      problem.setStatus(statusCode);
      problem.setTitle("Unexpected problem");

      // 4xx and 5xx start from a generic problem. Only an "application/problem+json" body replaces
      // it, and it replaces it whole, so status and title then come from the body.
      if (content.length > 0) {
        if ("application/json".equalsIgnoreCase(contentType)) {
          var problemInstance = readBody(content, new TypeReference<Object>() {});
          if (problemInstance != null) {
            // a plain JSON error body is parsed but not mapped onto the problem
          }
        } else if ("application/problem+json".equalsIgnoreCase(contentType)) {
          var p = readBody(content, new TypeReference<ProblemDetails>() {});
          if (p != null) {
            problem = p;
          }
        }
      }
      return new RestResponse<>(statusCode, headers, null, problem);
    } else {
      var problem = new ProblemDetails();
      problem.setStatus(statusCode);
      problem.setTitle("Unexpected response status");
      return new RestResponse<>(statusCode, headers, null, problem);
    }
  }

  @Nullable
  private <T> T readBody(@Nonnull byte[] content, @Nonnull TypeReference<T> type) throws RestException {
    T body;
    try {
      body = mapper.readValue(content, type);
    } catch (IOException e) {
      // Every parse failure is reported with code 500, whatever the response status was.
      throw new RestException(500, "Failed to parse response body. " + e);
    }
    return body;
  }
}
