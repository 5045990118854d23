/*
 * Immutable result of a request, holding status, headers, an optional typed body and an optional
 * problem. A non-null problem marks the response as failed. getBody returns the body regardless,
 * while getBodyOrFail throws ProblemException for a failed response, so the caller's choice of
 * getter decides how errors are handled.
 */
package com.jalmenex.life.sdk.restclient.impl;

import com.jalmenex.life.problem.ProblemDetails;
import com.jalmenex.life.sdk.restclient.api.IRestResponse;
import com.jalmenex.life.sdk.restclient.api.ProblemException;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class RestResponse<T> implements IRestResponse<T> {
  private final int status;
  private final HttpHeaders headers;
  private final T body;
  private final ProblemDetails problem;

  public RestResponse(int status, @Nonnull HttpHeaders headers, @Nullable T body, @Nullable ProblemDetails problem) {
    this.status = status;
    this.headers = headers;
    this.body = body;
    this.problem = problem;
  }

  @Override
  public int getStatus() {
    return status;
  }

  @Nullable
  @Override
  public T getBody() {
    return body;
  }

  @Nullable
  @Override
  public T getBodyOrFail() throws ProblemException {
    // ResponseParser never sets a problem for 2xx, so success returns the body, which is still
    // null for 204 or Void.
    if (problem != null) {
      throw new ProblemException(problem);
    }
    return body;
  }

  @Override
  public ProblemDetails getProblem() {
    return problem;
  }

  @Nullable
  @Override
  public String getHeader(@Nonnull String name) {
    return headers.getFirst(name);
  }

  @Nullable
  @Override
  public List<String> getHeaders(@Nonnull String name) {
    return headers.getAll(name);
  }
}
