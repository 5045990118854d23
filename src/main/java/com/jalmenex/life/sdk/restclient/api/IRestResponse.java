package com.jalmenex.life.sdk.restclient.api;

import com.jalmenex.life.problem.ProblemDetails;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface IRestResponse<T> {
    /**
     * Get the Http Response status code
     *
     * @return The HTTP response status code  e.g: 200 OK
     */
    int getStatus();

    /**
     * Get the body of the response. A body is null if the server sent no body, the client requested no body or the server sent a
     * body of a different type or a body that cannot be parsed. If the response contains both a parsable body and
     * an error code, the body will still be parsed. Since there could be an  error in this case
     * use {@link IRestResponse#getBodyOrFail} instead.
     *
     * @return The body or {@code null} depending on the response
     */
    @Nullable
    T getBody();

    /**
     * Like {@link IRestResponse#getBody} but throws a {@link ProblemException} if there is a wrong HTTP status code is detected.
     *
     * @return The body of the response
     * @throws ProblemException in case of a wrong HTTP status code
     */
    @Nullable
    T getBodyOrFail() throws ProblemException;

    /**
     * Get the problem of the result.
     * If the server sent no body, the client requested no body or the server sent a body that cannot be parsed, the problem
     * object is null. If the server sent a Problem with all mandatory fields it is a parsed Problem.
     *
     * @return The problem of the result, or {@code null}
     */
    @Nullable
    ProblemDetails getProblem();

    /**
     * Retrieve a single header from a response. If a header contains multiple values, the values are joined via comma.
     * Throws an {@link IllegalArgumentException} if the name is null or empty.
     *
     * @param headerName: The name of the header to retrieve
     * @return The contents of the header or {@code null} if it is not present
     */
    @Nullable

    String getHeader(@Nonnull String headerName);

    /**
     * Retrieve a list of values given for the header name. Throws an {@link IllegalArgumentException} if the name is null or empty.
     *
     * @param headerName: The name of the header to retrieve
     * @return The values of the header or {@code null} if there is no such header
     */
    @Nullable
    List<String> getHeaders(@Nonnull String headerName);
}
